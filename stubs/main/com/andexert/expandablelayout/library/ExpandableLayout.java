/*
 * Stand-in for the ExpandableLayout of the outside library com.andexert.expandablelayout (served
 * by no registry here): written from this app's callers, with only the members they use.
 */
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * A row of a header (its first child) over a content (its second child) that opens below the
 * header and closes again: show()/hide() animate, showThen()/hideThen() set the state at once
 * (for a recycled list row). Starts closed.
 */
public class ExpandableLayout extends LinearLayout {

	private static final int DURATION = 200;

	private boolean mOpened;

	/**
	 * Nothing here listens for taps on the header, while the library's own layout opens or closes
	 * itself when its header is tapped.
	 */
	public ExpandableLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = getContentLayout();
		if (content != null) {
			content.setVisibility(GONE);
		}
	}

	/**
	 * The header and content are simply the first two children here, whereas the library takes
	 * them as layouts named by its own XML attributes.
	 */
	private View getContentLayout() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void show() {
		final View content = getContentLayout();
		if (mOpened || content == null) {
			return;
		}
		mOpened = true;
		content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		final int target = content.getMeasuredHeight();
		content.getLayoutParams().height = 0;
		content.setVisibility(VISIBLE);
		animateHeight(content, 0, target, true);
	}

	public void hide() {
		final View content = getContentLayout();
		if (!mOpened || content == null) {
			return;
		}
		mOpened = false;
		animateHeight(content, content.getHeight(), 0, false);
	}

	public void showThen() {
		View content = getContentLayout();
		if (content != null) {
			content.clearAnimation();
			content.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			content.setVisibility(VISIBLE);
			content.requestLayout();
		}
		mOpened = true;
	}

	public void hideThen() {
		View content = getContentLayout();
		if (content != null) {
			content.clearAnimation();
			content.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			content.setVisibility(GONE);
		}
		mOpened = false;
	}

	private void animateHeight(final View content, final int from, final int to, final boolean opening) {
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float t, Transformation tr) {
				content.getLayoutParams().height = t >= 1f && opening ? LayoutParams.WRAP_CONTENT
						: (int) (from + (to - from) * t);
				content.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		animation.setDuration(DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				if (!opening && !mOpened) {
					content.setVisibility(GONE);
					content.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				}
			}
		});
		content.startAnimation(animation);
	}
}
