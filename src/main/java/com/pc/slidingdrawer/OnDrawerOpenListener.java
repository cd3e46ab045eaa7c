package com.pc.slidingdrawer;

/**
 * Told when a MultiDirectionSlidingDrawer has opened.
 */
public interface OnDrawerOpenListener {
	public void onDrawerOpened();
}
