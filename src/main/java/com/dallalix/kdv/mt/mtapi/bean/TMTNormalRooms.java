package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 普通会议协议类型的会议室请求列表
 */
public class TMTNormalRooms {
	/** 会议室起始索引 **/
	public int dwStart = 0;
	/** 请求个数 **/
	public int dwCount = 100;
	/** 排序类型 **/
	public int dwOrder = 0;
}
