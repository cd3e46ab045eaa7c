package com.pc.slidingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A drawer of two children: the first is the handle, the second the content. A tap on the handle
 * opens or closes the content, which slides out of the handle's side: down in a vertical drawer,
 * right in a horizontal one. Starts closed.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

	private static final int DURATION = 250;

	private View mHandle;
	private View mContent;
	private boolean mOpened;
	private OnDrawerOpenListener mOpenListener;
	private OnDrawerScrollListener mScrollListener;

	public MultiDirectionSlidingDrawer(Context context) {
		super(context);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() < 2) {
			throw new IllegalStateException("MultiDirectionSlidingDrawer needs a handle and a content child");
		}
		mHandle = getChildAt(0);
		mContent = getChildAt(1);
		mContent.setVisibility(GONE);
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOpened) {
					close();
				} else {
					open();
				}
			}
		});
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
		mScrollListener = listener;
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void open() {
		if (mOpened || mContent == null) {
			return;
		}
		mOpened = true;
		mContent.setVisibility(VISIBLE);
		slide(true);
	}

	public void close() {
		if (!mOpened || mContent == null) {
			return;
		}
		mOpened = false;
		slide(false);
	}

	private void slide(final boolean open) {
		// the content comes out of the handle's side: from -1 (before the handle) or 1 (after it)
		float from = indexOfChild(mContent) > indexOfChild(mHandle) ? -1f : 1f;
		boolean vertical = getOrientation() == VERTICAL;
		int self = Animation.RELATIVE_TO_SELF;
		float x0 = vertical ? 0 : open ? from : 0, x1 = vertical ? 0 : open ? 0 : from;
		float y0 = vertical ? open ? from : 0 : 0, y1 = vertical ? open ? 0 : from : 0;
		TranslateAnimation animation = new TranslateAnimation(self, x0, self, x1, self, y0, self, y1);
		animation.setDuration(DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
				if (mScrollListener != null) {
					mScrollListener.onScrollStarted();
				}
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				if (!open) {
					mContent.setVisibility(GONE);
				}
				if (mScrollListener != null) {
					mScrollListener.onScrollEnded();
				}
				if (open && mOpenListener != null) {
					mOpenListener.onDrawerOpened();
				}
			}
		});
		mContent.startAnimation(animation);
	}
}
