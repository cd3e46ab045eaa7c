package com.pc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of views (e.g. the avatars of the chosen contacts) that scrolls, with one
 * fixed view that always stays last. Watchers are told of each view added or removed, with the
 * count of views (the fixed one aside) before and after.
 */
public class FixedHorizontalScrollView extends HorizontalScrollView {

	public interface ChildViewWatcher {
		void beforeAddChanged(View childView, int count);

		void onAddChanged(View childView, int before, int count);

		void afterAddChanged(View childView, int count);
	}

	private LinearLayout mContainer;
	private View mRightFixed;
	private final List<ChildViewWatcher> mWatchers = new ArrayList<ChildViewWatcher>();

	public FixedHorizontalScrollView(Context context) {
		super(context);
	}

	public FixedHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private LinearLayout container() {
		if (mContainer == null) {
			if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
				mContainer = (LinearLayout) getChildAt(0);
			} else {
				mContainer = new LinearLayout(getContext());
				mContainer.setOrientation(LinearLayout.HORIZONTAL);
				addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			}
		}
		return mContainer;
	}

	public void addChildListener(ChildViewWatcher watcher) {
		mWatchers.add(watcher);
	}

	/**
	 * Sets the view that stays at the right end, after every view added later.
	 */
	public void addRightFixed(View view) {
		LinearLayout container = container();
		if (mRightFixed != null) {
			container.removeView(mRightFixed);
		}
		mRightFixed = view;
		container.addView(view);
	}

	/**
	 * How far to scroll to bring one more view in: the width of the last view of the strip.
	 */
	public int getPresmoothScrollByDx() {
		LinearLayout container = container();
		return container.getChildCount() == 0 ? 0 : container.getChildAt(container.getChildCount() - 1).getWidth();
	}

	private int getChildViewCount() {
		return container().getChildCount() - (mRightFixed != null ? 1 : 0);
	}

	/**
	 * Adds a view before the fixed one, clickable with the given listener, and scrolls by dx.
	 */
	public void addChildView(View child, final int dx, OnClickListener listener) {
		int before = getChildViewCount();
		for (ChildViewWatcher w : new ArrayList<ChildViewWatcher>(mWatchers)) {
			w.beforeAddChanged(child, before);
		}
		child.setOnClickListener(listener);
		container().addView(child, before);
		int count = getChildViewCount();
		for (ChildViewWatcher w : new ArrayList<ChildViewWatcher>(mWatchers)) {
			w.onAddChanged(child, before, count);
		}
		for (ChildViewWatcher w : new ArrayList<ChildViewWatcher>(mWatchers)) {
			w.afterAddChanged(child, count);
		}
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollBy(dx, 0);
			}
		});
	}

	public void removeChildView(int index) {
		if (index >= 0 && index < getChildViewCount()) {
			removeChildView(container().getChildAt(index));
		}
	}

	public void removeChildView(View child) {
		ViewGroup container = container();
		if (child == null || child == mRightFixed || child.getParent() != container) {
			return;
		}
		int before = getChildViewCount();
		for (ChildViewWatcher w : new ArrayList<ChildViewWatcher>(mWatchers)) {
			w.beforeAddChanged(child, before);
		}
		container.removeView(child);
		int count = getChildViewCount();
		for (ChildViewWatcher w : new ArrayList<ChildViewWatcher>(mWatchers)) {
			w.onAddChanged(child, before, count);
		}
		for (ChildViewWatcher w : new ArrayList<ChildViewWatcher>(mWatchers)) {
			w.afterAddChanged(child, count);
		}
	}
}
