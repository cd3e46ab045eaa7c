/*
 * Selects a preset banner by index and switches it on or off.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class THDMTEnablePresetBanner {
	
	public int dwBannerIndex; //预置字幕的下标
	public boolean bEnable; //是否打开
	
}
