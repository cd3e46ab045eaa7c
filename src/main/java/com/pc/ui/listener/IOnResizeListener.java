package com.pc.ui.listener;

/**
 * Told when a view's size changes, e.g. when the soft keyboard opens and the window shrinks.
 */
public interface IOnResizeListener {
	public void OnResize(int w, int h, int oldw, int oldh);
}
