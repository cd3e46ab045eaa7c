package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 普通会议协议类型的会议室列表
 */
public class TMTNormalRoomList {
	/** 会议室起始索引 **/
	public int dwStart;
	/** 个数 **/
	public int dwCount;
	/** 会议室列表 **/
	public TMTShortRooms tRooms;
}
