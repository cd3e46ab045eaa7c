/*
 * Byte counts and bandwidth for each direction, plus a signal level that reuses the link-state
 * enum type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMobileDataLinkState;

public class TMobileDataStatisInfo {

	public EmMobileDataLinkState emSignalLevel;
	public int dwUpBytes;
	public int dwDownBytes ;
	public int dwUpBandwidth;
	public int dwDownBandwidth;
}
