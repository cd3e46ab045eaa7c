/*
 * Holds a bandwidth figure and a packet loss rate, both as ints.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTNetBandWidth {
	/** 带宽 **/
	public int dwBandWidth;
	/** 丢包率 **/
	public int dwDropRate;
}
