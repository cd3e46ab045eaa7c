package com.dallalix.truetouch.vconf.constant;

//显示方式
public enum EmDualVideoShowMode
{
	/**
	 * none takes ordinal 0, so emDualVideoOnSigleScreen is 1.
	 */
	none,//不显示
	emDualVideoOnSigleScreen,//双流显示在主画面上
	emEachVideoOwnScreen,//发送双流 & 监控主流（双屏显示）
	emTripleVideoOnSingleScn,//双流显示在主画面
	emThreeVideoOnThreeScreen//在3屏上显示
}
