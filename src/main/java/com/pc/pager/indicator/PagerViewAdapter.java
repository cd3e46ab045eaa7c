/*
 * Serves a fixed list of prebuilt views as ViewPager pages, each page's key object being the view
 * itself.
 */
package com.pc.pager.indicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a ViewPager that are ready-made views, one a page.
 */
public class PagerViewAdapter extends PagerAdapter {

	private final List<? extends View> mViews;

	public PagerViewAdapter(List<? extends View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the view as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		// A view still attached is not added again, since adding a view that has a parent throws.
		if (view.getParent() == null) {
			container.addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
