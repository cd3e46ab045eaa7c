/*
 * A plain bean of two public flags, one for mute and one for quiet.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 终端状态
 */
public class TTerStatus extends TMtApi {
	public boolean bIsMute;		// 是否哑音
	public boolean bIsQuiet;	// 是否静音
}
