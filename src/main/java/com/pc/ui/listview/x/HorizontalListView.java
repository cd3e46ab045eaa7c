/*
 * Builds one child per adapter item whenever the adapter is set or its data changes, measures each
 * at its natural width and lays them side by side, shifted left by mScrollX. Drags seen by the
 * gesture detector call scrollToX, which clamps the offset against mContentWidth (the sum of child
 * widths worked out in onLayout) and places every child again. A tap is matched to the child under
 * its x, whose index is its adapter position.
 */
package com.pc.ui.listview.x;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right that scrolls sideways under a drag. Two optional views (arrows)
 * show whether more items lie to the left and to the right.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mScrollX;
	private int mContentWidth;
	private View mLeftView, mRightView;
	private final GestureDetector mGestureDetector;

	/**
	 * Any change to the data rebuilds every child; mScrollX is kept and clamped at the next
	 * layout.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down makes onTouchEvent return true for it, so the view receives
				// the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is the distance from the previous event to this one, so moving the finger
				// left gives a positive dx and increases the scroll.
				scrollToX(mScrollX + (int) dx);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// Children are added for positions 0 upwards, so the child index doubles
						// as the adapter position.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Views shown while items lie beyond the left and the right edge.
	 */
	public void setImgViews(View left, View right) {
		mLeftView = left;
		mRightView = right;
		updateImgViews();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		mScrollX = 0;
		reset();
	}

	private void reset() {
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// No convertView is passed, so nothing is reused across rebuilds.
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// addViewInLayout skips a layout request per child; a single requestLayout follows
				// the loop.
				addViewInLayout(child, i, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unspecified width lets each child take its natural width; its height is held to
			// at most the list's own.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// The height is the tallest child's, resolved against the spec: children 40 and 56 tall
		// under at-most 100 give 56.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mContentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			mContentWidth += getChildAt(i).getMeasuredWidth();
		}
		scrollToX(mScrollX);
	}

	private void scrollToX(int x) {
		// With 500 px of content in a 300 px view, the offset is held between 0 and 200; when the
		// content is narrower than the view, the upper bound is negative and the offset stays 0.
		mScrollX = Math.max(0, Math.min(x, mContentWidth - getWidth()));
		int left = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		updateImgViews();
		invalidate();
	}

	private void updateImgViews() {
		if (mLeftView != null) {
			mLeftView.setVisibility(mScrollX > 0 ? VISIBLE : INVISIBLE);
		}
		if (mRightView != null) {
			// In the 500-in-300 case the right view shows below 200 and the left view above 0;
			// content narrower than the view hides both.
			mRightView.setVisibility(mScrollX < mContentWidth - getWidth() ? VISIBLE : INVISIBLE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mGestureDetector.onTouchEvent(ev);
	}
}
