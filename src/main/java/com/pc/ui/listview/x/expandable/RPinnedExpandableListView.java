/*
 * Touch events reach a PullRefreshHelper first. The helper owns the refresh header row, which its
 * constructor adds, and the load-more footer row added here, and its callbacks are passed on to
 * the IRListViewListener. The view is its own scroll listener: each scroll recomputes the pinned
 * group header before the client's listener runs. dispatchDraw paints that header over the rows,
 * and dispatchTouchEvent keeps gestures that start on it.
 */
package com.pc.ui.listview.x.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.pc.ui.listview.x.libraries.IRListViewListener;
import com.pc.ui.listview.x.libraries.PinnedSectionedExpandableAdapter;
import com.pc.ui.listview.x.libraries.PullRefreshHelper;

/**
 * An ExpandableListView with pull-to-refresh, pull-up load-more, an extra header view and footer
 * view that can be shown or taken out (a search box, an empty view), and, with a
 * PinnedSectionedExpandableAdapter, the header of the expanded group at the top pinned over its
 * children; a tap on the pinned header collapses that group.
 */
public class RPinnedExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private final PullRefreshHelper mPull;
	private IRListViewListener mListener;
	private OnScrollListener mScrollListener;
	private View mExtendHeader, mExtendFooter;
	/**
	 * True while the view is in the list, so the visibility setters never add it twice or remove
	 * it when it is absent.
	 */
	private boolean mExtendHeaderAdded, mExtendFooterAdded;

	private PinnedSectionedExpandableAdapter mPinnedAdapter;
	/**
	 * Header views keyed by getSectionType and handed back as convertView; cleared in setAdapter
	 * since the types belong to the old adapter.
	 */
	private final SparseArray<View> mHeaderCache = new SparseArray<View>();
	private View mPinnedView;
	private int mPinnedGroup = -1;
	private int mPinnedOffset;
	/**
	 * Set by an ACTION_DOWN on the pinned header and kept until ACTION_UP or ACTION_CANCEL.
	 */
	private boolean mPinnedTouched;

	public RPinnedExpandableListView(Context context) {
		this(context, null);
	}

	public RPinnedExpandableListView(Context context, AttributeSet attrs) {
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
		mPull.setOnLoadMore(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(mPull.getLoadMoreFooter(), null, false);
		// super is needed because the override below only stores the client's listener; this view
		// must be the registered one so onScroll updates the pinned header first.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		mPinnedAdapter = adapter instanceof PinnedSectionedExpandableAdapter ? (PinnedSectionedExpandableAdapter) adapter
				: null;
		mHeaderCache.clear();
		mPinnedView = null;
		super.setAdapter(adapter);
	}

	public void setRListViewListener(IRListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPull.setRefreshEnabled(enable);
	}

	public void setDropdownReboundEnable(boolean enable) {
		mPull.setTopRebound(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		mPull.setLoadEnabled(enable);
	}

	public void setPullOnReboundEnable(boolean enable) {
		mPull.setBottomRebound(enable);
	}

	public void setSubHeaderText(CharSequence text) {
		mPull.setSubText(text);
	}

	public void stopRefresh() {
		mPull.completeRefresh();
	}

	public void stopLoadMore() {
		mPull.stopLoadMore();
	}

	public void setExtendHeaderView(View view) {
		if (mExtendHeader != null && mExtendHeaderAdded) {
			removeHeaderView(mExtendHeader);
		}
		mExtendHeader = view;
		mExtendHeaderAdded = false;
		setExtendHeaderViewVisibility(true);
	}

	public void setExtendHeaderViewVisibility(boolean visible) {
		if (mExtendHeader == null || visible == mExtendHeaderAdded) {
			return;
		}
		if (visible) {
			addHeaderView(mExtendHeader, null, false);
		} else {
			removeHeaderView(mExtendHeader);
		}
		mExtendHeaderAdded = visible;
	}

	public void setExtendFooterView(View view) {
		if (mExtendFooter != null && mExtendFooterAdded) {
			removeFooterView(mExtendFooter);
		}
		mExtendFooter = view;
		mExtendFooterAdded = false;
		setExtendFooterViewVisibility(true);
	}

	public void setExtendFooterViewVisibility(boolean visible) {
		if (mExtendFooter == null || visible == mExtendFooterAdded) {
			return;
		}
		if (visible) {
			addFooterView(mExtendFooter, null, false);
		} else {
			removeFooterView(mExtendFooter);
		}
		mExtendFooterAdded = visible;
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
	 * The expanded group whose header is pinned: the group of the row at the top of the list, or
	 * -1 where that row is no group's (a header row of the list) or its group is collapsed.
	 */
	int getPinnedGroup() {
		if (mPinnedAdapter == null || getChildCount() == 0) {
			return -1;
		}
		// Rows above the groups, such as the refresh or extend header, have a packed type of NULL.
		long packed = getExpandableListPosition(getFirstVisiblePosition());
		if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
			return -1;
		}
		int group = getPackedPositionGroup(packed);
		// Example: a child of expanded group 2 at the top gives 2; a collapsed group's row at the
		// top gives -1.
		return isGroupExpanded(group) ? group : -1;
	}

	private void updatePinnedView() {
		int group = getPinnedGroup();
		mPinnedGroup = group;
		// With no group, dispatchDraw draws nothing and dispatchTouchEvent lets touches through.
		if (group < 0) {
			mPinnedView = null;
			return;
		}
		int type = mPinnedAdapter.getSectionType(group);
		View view = mPinnedAdapter.getSectionHeaderView(group, true, mHeaderCache.get(type), this);
		if (view == null) {
			mPinnedView = null;
			return;
		}
		mHeaderCache.put(type, view);
		// Measured exactly to the inner width at its own height, and laid out at the origin since
		// dispatchDraw places it by translating the canvas.
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
		mPinnedView = view;
		// the next group's row pushes the pinned header up
		mPinnedOffset = 0;
		int first = getFirstVisiblePosition();
		// The first visible row that is not a child of the pinned group pushes the header up.
		// Example: header 40 px, top padding 0, that row's top at 25 gives min(0, 25 - 40) = -15;
		// a top at 60 gives 0.
		for (int i = 1; i < getChildCount(); i++) {
			long packed = getExpandableListPosition(first + i);
			if (getPackedPositionType(packed) != PACKED_POSITION_TYPE_CHILD || getPackedPositionGroup(packed) != group) {
				mPinnedOffset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - view.getMeasuredHeight());
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Rows are drawn first, so the header is painted over them.
		super.dispatchDraw(canvas);
		if (mPinnedView != null) {
			int saved = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
			canvas.clipRect(0, 0, mPinnedView.getWidth(), mPinnedView.getHeight());
			mPinnedView.draw(canvas);
			canvas.restoreToCount(saved);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean onPinned = mPinnedView != null
				&& ev.getY() < getPaddingTop() + mPinnedOffset + mPinnedView.getHeight();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Decided on ACTION_DOWN alone, so a gesture started on the header stays with it even
			// when the finger moves off.
			mPinnedTouched = onPinned;
		}
		if (mPinnedTouched) {
			// The group collapses only if the finger lifts over the header; setSelectedGroup then
			// moves the selection to its row.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && onPinned && mPinnedGroup >= 0) {
				int group = mPinnedGroup;
				collapseGroup(group);
				setSelectedGroup(group);
			}
			if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				mPinnedTouched = false;
			}
			// Consumed, so neither the list nor its rows see any event of the gesture.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// True means the helper moved the refresh header or the load-more footer.
		if (mPull.onTouchEvent(ev)) {
			// the list lets go of the gesture the header took over
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			// ACTION_CANCEL ends the list's own handling of the gesture; the copy from obtain is
			// then recycled.
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
