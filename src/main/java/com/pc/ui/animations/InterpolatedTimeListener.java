package com.pc.ui.animations;

/**
 * Told the interpolated time (0 to 1) of each frame of a MyTranslateAnimation.
 */
public interface InterpolatedTimeListener {
	public void interpolatedTime(float interpolatedTime);
}
