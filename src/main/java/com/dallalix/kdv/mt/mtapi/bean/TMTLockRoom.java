/*
 * Request bean that names one room by a string id and gives a start and end time as strings. It
 * extends TMtApi and passes every JSON conversion and parse straight to the parent, so any change
 * to the JSON format belongs in TMtApi.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTLockRoom extends TMtApi{

	public String nRoomId;
	public String achStartTime;
	public String achEndTime;
	
	/**
	 * Stores the three arguments as passed, with no format or null checks.
	 */
	public TMTLockRoom(String roomId , String startTime , String endTime) {
		this.nRoomId = roomId;
		this.achStartTime = startTime;
		this.achEndTime = endTime;
	}
	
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

	@Override
	public String toString() {
		return "TMTLockRoom [nRoomId=" + nRoomId + ", achStartTime=" + achStartTime + ", achEndTime=" + achEndTime
				+ "]";
	}

	
}
