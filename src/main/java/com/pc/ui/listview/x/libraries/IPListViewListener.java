/*
 * Callback a list view uses to report a pull-down refresh request.
 */
package com.pc.ui.listview.x.libraries;

public interface IPListViewListener {
    /**
     * 下拉刷新回调
     */
    public void onRefresh();
}
