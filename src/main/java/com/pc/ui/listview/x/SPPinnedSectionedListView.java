/*
 * Sets itself as the list's scroll listener and forwards each callback to the caller's listener.
 * On every scroll it finds the section of the top adapter row and gets that section's header view
 * from the adapter, reusing one cached view per header type. It lays the header out at the list's
 * content width and works out how far the next section pushes it up; dispatchDraw then paints it
 * over the rows. An adapter that is not an IPinnedSectionedAdapter leaves mAdapter null and
 * nothing is pinned.
 */
package com.pc.ui.listview.x;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.pc.ui.listview.x.libraries.IPinnedSectionedAdapter;

/**
 * An SPListView of sections (an IPinnedSectionedAdapter) that keeps the header of the section at
 * the top pinned over the rows; the next section's header pushes it up as it arrives.
 */
public class SPPinnedSectionedListView extends SPListView implements AbsListView.OnScrollListener {

	private IPinnedSectionedAdapter mAdapter;
	private OnScrollListener mScrollListener;
	private final SparseArray<View> mHeaderCache = new SparseArray<View>();
	private View mPinnedView;
	private int mPinnedOffset;

	public SPPinnedSectionedListView(Context context) {
		this(context, null);
	}

	public SPPinnedSectionedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The override of setOnScrollListener only stores the caller's listener, so super is
		// called directly to install this one.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter instanceof IPinnedSectionedAdapter ? (IPinnedSectionedAdapter) adapter : null;
		// Cached views belong to the old adapter's header types, so they are dropped; the pin
		// returns on the next scroll.
		mHeaderCache.clear();
		mPinnedView = null;
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		updatePinnedView();
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Section of the row at the top, in the adapter's positions (the list's own header rows
	 * aside); -1 for none or a title row.
	 */
	int getPinnedSection() {
		// Skips the list's own header rows, the pull-to-refresh row among them: while that row is
		// first, first is -1 and nothing is pinned.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		// mAdapter is only set from a ListAdapter passed to setAdapter, so the cast holds; a
		// position past the adapter's count (a footer row) pins nothing.
		if (mAdapter == null || getChildCount() == 0 || first < 0 || first >= ((ListAdapter) mAdapter).getCount()) {
			return -1;
		}
		return mAdapter.getSectionForPosition(first);
	}

	private void updatePinnedView() {
		int section = getPinnedSection();
		if (section < 0) {
			mPinnedView = null;
			return;
		}
		int type = mAdapter.getSectionHeaderViewType(section);
		// The cached view of this header type is passed as convertView, and the view returned is
		// cached in its place.
		View view = mAdapter.getSectionHeaderView(section, mHeaderCache.get(type), this);
		if (view == null) {
			mPinnedView = null;
			return;
		}
		mHeaderCache.put(type, view);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
		mPinnedView = view;
		// the next section's first row pushes the pinned header up
		mPinnedOffset = 0;
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		int count = ((ListAdapter) mAdapter).getCount();
		for (int i = 1; i < getChildCount() && first + i < count; i++) {
			if (mAdapter.getSectionForPosition(first + i) != section) {
				// A header 40 tall with the next section's row top at 25 gives -15, so the header
				// is drawn 15 px above the top; a row top of 60 gives 0.
				mPinnedOffset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - view.getMeasuredHeight());
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the rows so it sits over them, moved by the padding and the push offset, and
		// clipped to its own size.
		if (mPinnedView != null) {
			int saved = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
			canvas.clipRect(0, 0, mPinnedView.getWidth(), mPinnedView.getHeight());
			mPinnedView.draw(canvas);
			canvas.restoreToCount(saved);
		}
	}
}
