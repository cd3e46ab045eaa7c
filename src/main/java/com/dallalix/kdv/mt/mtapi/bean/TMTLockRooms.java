/*
 * Describes a booking time span for a set of rooms: an id array, a count, and start and end time
 * strings. JSON output and parsing go unchanged through TMtApi, and toString prints the array's
 * contents rather than its reference.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.Arrays;

//会议预约时间段
public class TMTLockRooms extends TMtApi{

	public int[] anRoomIds;	// 终端列表 查询可用会议室列表时，包含多个终端
	/**
	 * Kept apart from the array and never checked against its length, so callers must keep it in
	 * step with anRoomIds.
	 */
	public int dwRoomIdsCnt;//当前列表件数
	public String achStartTime ; // 格式：2019-01-15 18:00 和 2019-01-15 19:00
	public String achEndTime;
	
	@Override
	public String toJson() {
		return super.toJson();
	}
	
	@Override
	public StringBuffer toJsonStringBuffer() {
		return super.toJsonStringBuffer();
	}
	
	@Override
	public TMtApi fromJson(String json) {
		return super.fromJson(json);
	}
	
	
	/**
	 * Leaves the array and strings null and the count zero.
	 */
	public TMTLockRooms() {}
	
	public TMTLockRooms(int[] roomIds , int roomCnt , String startTime ,String endTime) {
		this.anRoomIds = roomIds;
		this.dwRoomIdsCnt = roomCnt;
		this.achStartTime = startTime;
		this.achEndTime = endTime;
	}

	@Override
	public String toString() {
		return "TMTLockRooms [anRoomIds=" + Arrays.toString(anRoomIds) + ", dwRoomIdsCnt=" + dwRoomIdsCnt
				+ ", achStartTime=" + achStartTime + ", achEndTime=" + achEndTime + "]";
	}
	
	
}
