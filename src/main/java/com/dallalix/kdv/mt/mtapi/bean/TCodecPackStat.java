package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Packet and frame counters for one codec; all values are plain ints.
 */
public class TCodecPackStat {

	public int dwAvrBitrate; //平均码率 KBit/s
	public int dwBitrate; //码率
	public int dwFrames; //帧数
	public int dwTotalPacks; //总包数	
	public int dwLostPacks; //丢包数
	public int dwLostFrameRate; //丢帧率
	
}
