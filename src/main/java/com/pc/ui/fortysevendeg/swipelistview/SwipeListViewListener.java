package com.pc.ui.fortysevendeg.swipelistview;

/**
 * Events of a SwipeListView's rows; positions are the adapter's.
 */
public interface SwipeListViewListener {

	void onOpened(int position, boolean toRight);

	void onClosed(int position, boolean fromRight);

	void onListChanged();

	void onMove(int position, float x);

	void onStartOpen(int position, int action, boolean right);

	void onStartClose(int position, boolean right);

	void onClickFrontView(int position);

	void onClickBackView(int position);

	void onLongClicFrontView(int position);

	void onDismiss(int[] reverseSortedPositions);

	/**
	 * @return the swipe mode of the row (SwipeListView.SWIPE_MODE_*), or -1 for the list's own
	 */
	int onChangeSwipeMode(int position);

	void onChoiceChanged(int position, boolean selected);

	void onChoiceStarted();

	void onChoiceEnded();

	void onFirstListItem();

	void onLastListItem();
}
