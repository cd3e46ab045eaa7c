package com.pc.ui.listview.swipemenulistview;

/**
 * Fills the menu that a swipe reveals behind a row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
