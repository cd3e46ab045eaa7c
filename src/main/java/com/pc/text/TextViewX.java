package com.pc.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose right compound drawable is a button of its own: a tap on it goes to the
 * DrawableRightListener instead of the view's click.
 */
public class TextViewX extends TextView {

	public interface DrawableRightListener {
		public void onDrawableRightClick(View view);
	}

	private DrawableRightListener mRightListener;

	public TextViewX(Context context) {
		super(context);
	}

	public TextViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawableRightListener(DrawableRightListener listener) {
		mRightListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable right = getCompoundDrawables()[2];
		if (mRightListener != null && right != null
				&& event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mRightListener.onDrawableRightClick(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
