/*
 * Contract for an activity that reports its availability and upcoming finish.
 */
package com.pc.app.base;

public interface PcIBaseActivity {

	/**
	 * 当前activity是否有效
	 */
	public boolean isAvailable();
	
	/**
	 * activity将要被finish
	 */
	public void onFinish();
	
}
