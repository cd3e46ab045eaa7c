/*
 * Callbacks a list view fires for pull-down refresh and pull-up load-more.
 */
package com.pc.ui.listview.x.libraries;

public interface IRListViewListener {
	/**
	 * 下拉刷新回调
	 */
	public void onRefresh();

	/**
	 * 上拉加载更多回调
	 */
	public void onLoadMore();
}
