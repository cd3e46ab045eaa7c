package com.pc.ui.listview.x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.ui.listview.x.libraries.PullRefreshHelper;

/**
 * A ListView with pull-to-refresh (a header row with a line under it, e.g. the time of the last
 * refresh) and one footer view that can be shown or taken out (the "nothing here" view).
 */
public class SPListView extends ListView {

	private final PullRefreshHelper mPull;
	private IPListViewListener mListener;
	private View mFooterView;
	private boolean mFooterAdded;

	public SPListView(Context context) {
		this(context, null);
	}

	public SPListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPull = new PullRefreshHelper(this);
		mPull.setOnRefresh(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onRefresh();
				}
			}
		});
	}

	public void setPListViewListener(IPListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPull.setRefreshEnabled(enable);
	}

	public void setSubHeaderText(CharSequence text) {
		mPull.setSubText(text);
	}

	/**
	 * Starts a refresh as if the user had pulled the list: the header shows and the listener's
	 * onRefresh runs.
	 */
	public void firstForceRefresh() {
		mPull.startRefresh();
	}

	public void completeRefresh() {
		mPull.completeRefresh();
	}

	public void setFooterView(View footerView) {
		if (mFooterView != null && mFooterAdded) {
			removeFooterView(mFooterView);
		}
		mFooterView = footerView;
		mFooterAdded = false;
		visibilityFooterView(true);
	}

	public void visibilityFooterView(boolean visible) {
		if (mFooterView == null || visible == mFooterAdded) {
			return;
		}
		if (visible) {
			addFooterView(mFooterView, null, false);
		} else {
			removeFooterView(mFooterView);
		}
		mFooterAdded = visible;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mPull.onTouchEvent(ev)) {
			// the list lets go of the gesture the header took over
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
