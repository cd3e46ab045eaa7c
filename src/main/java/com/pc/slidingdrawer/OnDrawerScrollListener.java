package com.pc.slidingdrawer;

/**
 * Told when a MultiDirectionSlidingDrawer starts and stops moving.
 */
public interface OnDrawerScrollListener {
	public void onScrollStarted();

	public void onScrollEnded();
}
