/*
 * Links a VOD id to its stream information object.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * TVodStreamInfo
 * VOD会议中码流映射信息回调
 */
public class TMTVodStreamInfo 
{
	public int dwVodId;//VodID
	public TStreamInfo tStreamInfo;
}
