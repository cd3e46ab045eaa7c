/*
 * Callbacks ScreenStatus makes when the screen turns off or on.
 */
package com.utils.platformtools.interfaces;

public interface IScreenStatus {
	/**
	 * 息屏
	 */
	void actionScreenOff();
	/**
	 * 亮屏
	 */
	void actionScreenOn();
}
