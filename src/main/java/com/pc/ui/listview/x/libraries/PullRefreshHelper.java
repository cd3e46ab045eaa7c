package com.pc.ui.listview.x.libraries;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privatecustom.publiclibs.R;

/**
 * Pull-to-refresh of a ListView (shared by SPListView and RPinnedExpandableListView): a header row
 * that grows as the first row is pulled down; released past its full height it starts a refresh,
 * which lasts until completeRefresh. With refresh off, "rebound" lets the header stretch and
 * spring back without refreshing. Pulling the last row up does the same at the bottom for
 * load-more.
 */
public class PullRefreshHelper {

	private static final float DRAG_RATE = 1.8f;

	private final ListView mList;
	private final LinearLayout mHeader;
	private final TextView mTitle;
	private final TextView mSubTitle;
	private final TextView mFooter;
	private final LinearLayout mFooterRow;
	private final int mTriggerHeight;

	private boolean mRefreshEnabled = true;
	private boolean mTopRebound;
	private boolean mLoadEnabled;
	private boolean mBottomRebound;
	private boolean mRefreshing;
	private boolean mLoading;
	private float mLastY = -1;
	private Runnable mOnRefresh;
	private Runnable mOnLoadMore;

	public PullRefreshHelper(ListView list) {
		mList = list;
		mTriggerHeight = (int) (60 * list.getResources().getDisplayMetrics().density);
		mHeader = new LinearLayout(list.getContext());
		mHeader.setOrientation(LinearLayout.VERTICAL);
		mHeader.setGravity(Gravity.CENTER);
		mTitle = new TextView(list.getContext());
		mTitle.setText(R.string.pclist_pull_to_refresh);
		mSubTitle = new TextView(list.getContext());
		mSubTitle.setVisibility(View.GONE);
		mHeader.addView(mTitle);
		mHeader.addView(mSubTitle);
		mFooter = new TextView(list.getContext());
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setText(R.string.pclist_loading_more);
		// A list row of height 0 would be measured to its content: the rows are wrappers whose
		// child's height (0 when hidden) a LinearLayout honours.
		LinearLayout headerRow = new LinearLayout(list.getContext());
		headerRow.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mFooterRow = new LinearLayout(list.getContext());
		mFooterRow.addView(mFooter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		list.addHeaderView(headerRow, null, false);
	}

	/** The footer row of load-more; the list adds it after its own footers. */
	public View getLoadMoreFooter() {
		return mFooterRow;
	}

	public void setOnRefresh(Runnable onRefresh) {
		mOnRefresh = onRefresh;
	}

	public void setOnLoadMore(Runnable onLoadMore) {
		mOnLoadMore = onLoadMore;
	}

	public void setRefreshEnabled(boolean enabled) {
		mRefreshEnabled = enabled;
		if (!enabled && !mRefreshing) {
			setHeight(mHeader, 0);
		}
	}

	public void setTopRebound(boolean enabled) {
		mTopRebound = enabled;
	}

	public void setLoadEnabled(boolean enabled) {
		mLoadEnabled = enabled;
		if (!enabled && !mLoading) {
			setHeight(mFooter, 0);
		}
	}

	public void setBottomRebound(boolean enabled) {
		mBottomRebound = enabled;
	}

	public void setSubText(CharSequence text) {
		mSubTitle.setText(text);
		mSubTitle.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/** Shows the header refreshing and runs the refresh, as a pull past the header would. */
	public void startRefresh() {
		if (mRefreshing) {
			return;
		}
		mRefreshing = true;
		mTitle.setText(R.string.pclist_refreshing);
		animateHeight(mHeader, mTriggerHeight);
		mList.setSelection(0);
		if (mOnRefresh != null) {
			mOnRefresh.run();
		}
	}

	public void completeRefresh() {
		mRefreshing = false;
		mTitle.setText(R.string.pclist_pull_to_refresh);
		animateHeight(mHeader, 0);
	}

	public void stopLoadMore() {
		mLoading = false;
		animateHeight(mFooter, 0);
	}

	/**
	 * @return true when the event moved the header or footer and the list must not scroll
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			return false;
		case MotionEvent.ACTION_MOVE: {
			if (mLastY < 0) {
				mLastY = ev.getRawY();
			}
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int headerH = mHeader.getLayoutParams().height;
			int footerH = mFooter.getLayoutParams().height;
			if ((mRefreshEnabled || mTopRebound) && !mRefreshing && mList.getFirstVisiblePosition() == 0
					&& (dy > 0 || headerH > 0)) {
				setHeight(mHeader, (int) Math.max(0, headerH + dy / DRAG_RATE));
				if (mRefreshEnabled) {
					mTitle.setText(mHeader.getLayoutParams().height >= mTriggerHeight ? R.string.pclist_release_to_refresh
							: R.string.pclist_pull_to_refresh);
				}
				mList.setSelection(0);
				return true;
			}
			if ((mLoadEnabled || mBottomRebound) && !mLoading && mList.getCount() > 0
					&& mList.getLastVisiblePosition() == mList.getCount() - 1 && (dy < 0 || footerH > 0)) {
				setHeight(mFooter, (int) Math.max(0, footerH - dy / DRAG_RATE));
				mList.setSelection(mList.getCount() - 1);
				return true;
			}
			return false;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			boolean moved = mHeader.getLayoutParams().height > 0 && !mRefreshing
					|| mFooter.getLayoutParams().height > 0 && !mLoading;
			if (!mRefreshing) {
				if (mRefreshEnabled && mHeader.getLayoutParams().height >= mTriggerHeight) {
					startRefresh();
				} else {
					animateHeight(mHeader, 0);
				}
			}
			if (!mLoading) {
				if (mLoadEnabled && mFooter.getLayoutParams().height >= mTriggerHeight) {
					mLoading = true;
					animateHeight(mFooter, mTriggerHeight);
					if (mOnLoadMore != null) {
						mOnLoadMore.run();
					}
				} else {
					animateHeight(mFooter, 0);
				}
			}
			return moved;
		default:
			return false;
		}
	}

	private void animateHeight(final View view, int to) {
		int from = view.getLayoutParams().height;
		if (from == to) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeight(view, (Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private static void setHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}
}
