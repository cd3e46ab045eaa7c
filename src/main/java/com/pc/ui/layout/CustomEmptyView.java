package com.pc.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view a list shows when it has nothing: a picture above a line of text. The picture and
 * text are the first ImageView and TextView the layout gives it; where it gives none, the view
 * adds its own. showEmptyView/hideEmptyView show or hide that content while the view itself
 * keeps its place (a list's setEmptyView decides whether the view is shown at all).
 */
public class CustomEmptyView extends LinearLayout {

	private ImageView mEmptyImg;
	private TextView mEmptyText;

	public CustomEmptyView(Context context) {
		super(context);
		init();
	}

	public CustomEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findContent();
	}

	private void findContent() {
		if (mEmptyImg != null && mEmptyText != null) {
			return;
		}
		mEmptyImg = find(this, ImageView.class);
		mEmptyText = find(this, TextView.class);
		if (mEmptyImg == null) {
			mEmptyImg = new ImageView(getContext());
			addView(mEmptyImg, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		if (mEmptyText == null) {
			mEmptyText = new TextView(getContext());
			mEmptyText.setGravity(Gravity.CENTER);
			addView(mEmptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(ViewGroup group, Class<T> type) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child)) {
				return (T) child;
			}
			if (child instanceof ViewGroup) {
				T found = find((ViewGroup) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setEmptyDrawable(int resId) {
		findContent();
		mEmptyImg.setImageResource(resId);
	}

	public void setEmptyText(int resId) {
		findContent();
		mEmptyText.setText(resId);
	}

	public void showEmptyView() {
		findContent();
		setContentVisibility(View.VISIBLE);
	}

	public void hideEmptyView() {
		findContent();
		setContentVisibility(View.INVISIBLE);
	}

	private void setContentVisibility(int visibility) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(visibility);
		}
	}
}
