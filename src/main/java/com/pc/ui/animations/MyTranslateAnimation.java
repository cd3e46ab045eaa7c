package com.pc.ui.animations;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * A TranslateAnimation that hands each frame's interpolated time to a listener, so that other
 * views (margins, visibility) can follow the slide.
 */
public class MyTranslateAnimation extends TranslateAnimation {

	private InterpolatedTimeListener mListener;

	public MyTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
			int fromYType, float fromYValue, int toYType, float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
	}

	public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
		mListener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (mListener != null) {
			mListener.interpolatedTime(interpolatedTime);
		}
	}
}
