package com.ui.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that tells a listener of a touch that falls on no item (the empty area).
 */
public class MyGridView extends GridView {

	public interface OnTouchInvalidPositionListener {
		/**
		 * @return true if the touch was consumed
		 */
		boolean onTouchInvalidPosition(int position);
	}

	private OnTouchInvalidPositionListener mListener;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mListener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position == INVALID_POSITION && mListener.onTouchInvalidPosition(position)) {
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
