package com.slidingmenu.lib.app;

import android.view.KeyEvent;

/**
 * The return value tells the caller whether the key-up event was handled.
 */
public interface IOnKeyup {
	/**
	 * 监听keyup
	 * @param keyCode 键值
	 * @param event 事件
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event);
}
