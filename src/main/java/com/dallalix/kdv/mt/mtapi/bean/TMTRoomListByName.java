package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 根据名称展示会议室列表
 * @ClassName TMTRoomListByName
 */
public class TMTRoomListByName {

	/***
	 * 展示会议室条数
	 * **/
	public int dwCount;
	/***
	 * 会议室名称
	 * **/
	public String achName;

	/**
	 * 会议室排序方式
	 * **/
	public int dwOrder;

	/**
	 * 展示会议室起始位置
	 * **/
	public int dwStart;
}
