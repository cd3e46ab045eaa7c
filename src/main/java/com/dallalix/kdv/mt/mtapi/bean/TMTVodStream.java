package com.dallalix.kdv.mt.mtapi.bean;

/**
 * TVodStream
 * VOD会议中码流映射
 */
public class TMTVodStream 
{
	/**
	 * One mapping per instance; several streams need several instances.
	 */
	public int dwVodId;//VodID
	public int dwStreamId;//码流ID
}
