/*
 * Room list nested in the meeting beans; Gson fills it by field name.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTConfInfoRooms {

	/** 每页下面数组的实际个数 */
	public int dwRoomCount;
	/** 每页会议室 */
	public TMTRoomInfo[] atMTRoomInfo;

}
