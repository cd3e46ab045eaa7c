package com.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A menu behind the content: showing the menu slides the content right until only a strip of it
 * stays on screen. The content can be dragged open by a swipe to the right (anywhere, or only
 * from the left edge, after the touch mode above), and a tap or a swipe left on the strip
 * closes the menu.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private static final float MENU_WIDTH_RATIO = 0.8f;
	private static final int DURATION = 250;

	private View mMenu;
	private View mContent;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mMenuShowing;
	private final int mTouchSlop;
	private final int mMarginWidth;
	private float mDownX, mDownY, mStartX;
	private boolean mDragging, mTracking;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMarginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	public void setMenu(View menu) {
		if (mMenu != null) {
			removeView(mMenu);
		}
		mMenu = menu;
		addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mMenu.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
	}

	public void setContent(View content) {
		if (mContent != null) {
			removeView(mContent);
		}
		mContent = content;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		content.setTranslationX(mMenuShowing ? menuWidth() : 0);
	}

	/**
	 * @param mode TOUCHMODE_MARGIN (drag from the left edge), TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE
	 */
	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		slideTo(true);
	}

	public void showContent() {
		slideTo(false);
	}

	private int menuWidth() {
		return (int) (getWidth() * MENU_WIDTH_RATIO);
	}

	/** The menu is as wide as the open content leaves it. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMenu != null) {
			mMenu.getLayoutParams().width = (int) (MeasureSpec.getSize(widthMeasureSpec) * MENU_WIDTH_RATIO);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void slideTo(boolean menu) {
		mMenuShowing = menu;
		if (mMenu != null && menu) {
			mMenu.setVisibility(VISIBLE);
		}
		if (mContent == null) {
			return;
		}
		mContent.animate().translationX(menu ? menuWidth() : 0).setDuration(DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (!mMenuShowing && mMenu != null) {
					mMenu.setVisibility(INVISIBLE);
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mContent == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mStartX = mContent.getTranslationX();
			mDragging = false;
			// with the menu open, a touch on the content strip belongs to the menu
			mTracking = mMenuShowing ? mDownX >= mStartX
					: mTouchModeAbove == TOUCHMODE_FULLSCREEN
							|| mTouchModeAbove == TOUCHMODE_MARGIN && mDownX <= mMarginWidth;
			return mMenuShowing && mTracking;
		case MotionEvent.ACTION_MOVE:
			return mTracking && startDragIfMoved(ev);
		default:
			return false;
		}
	}

	private boolean startDragIfMoved(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
				&& (mMenuShowing ? dx < 0 : dx > 0)) {
			mDragging = true;
			if (mMenu != null) {
				mMenu.setVisibility(VISIBLE);
			}
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mContent == null || !mTracking) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (startDragIfMoved(ev)) {
				mContent.setTranslationX(Math.max(0, Math.min(menuWidth(), mStartX + ev.getX() - mDownX)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				slideTo(mContent.getTranslationX() > menuWidth() / 2f);
			} else if (mMenuShowing) {
				showContent();
			}
			mDragging = false;
			mTracking = false;
			return true;
		default:
			return true;
		}
	}
}
