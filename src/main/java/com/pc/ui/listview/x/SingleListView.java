package com.pc.ui.listview.x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.pc.ui.listener.IOnResizeListener;

/**
 * A plain ListView with one header view and one footer view (a "load more" row) that can be taken
 * out of the list and put back, and a listener of its size changes (the soft keyboard).
 */
public class SingleListView extends ListView {

	private View mHeaderView;
	private View mFooterView;
	private IOnResizeListener mResizeListener;

	public SingleListView(Context context) {
		super(context);
	}

	public SingleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		addHeaderView(headerView);
	}

	/**
	 * Shows or hides the header view set by setHeaderView; it keeps its place in the list.
	 */
	public void setHeaderViewVisibility(boolean visible) {
		if (mHeaderView != null) {
			mHeaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Sets the footer view and shows it.
	 */
	public void setFooterView(View footerView) {
		if (mFooterView != null) {
			removeFooterView(mFooterView);
		}
		mFooterView = footerView;
		visibleFooterView();
	}

	public void setFooterViewVisibility(boolean visible) {
		if (visible) {
			visibleFooterView();
		} else {
			hideFooterView();
		}
	}

	/**
	 * Takes the footer out of the list (getFooterViewsCount() is then 0).
	 */
	public void hideFooterView() {
		if (mFooterView != null) {
			removeFooterView(mFooterView);
		}
	}

	public void visibleFooterView() {
		if (mFooterView != null && getFooterViewsCount() == 0) {
			addFooterView(mFooterView);
		}
	}

	public void setOnResizeListener(IOnResizeListener listener) {
		mResizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mResizeListener != null) {
			mResizeListener.OnResize(w, h, oldw, oldh);
		}
	}
}
