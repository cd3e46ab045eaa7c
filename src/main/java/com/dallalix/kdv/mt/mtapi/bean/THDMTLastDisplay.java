/*
 * Pairs a last-display menu type with a wait time value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDLastDisplay;

public class THDMTLastDisplay {
	public EmHDLastDisplay emLastDisplayType; // 显示菜单类型
	public int dwWaitTimer; // 等待时间
}
