/*
 * Pairs a short room list with a short meeting list in one result bean. Conversion to and from
 * JSON is passed unchanged to TMtApi.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTMeetingLists extends TMtApi{

	public TMTShortRooms tRelatedRooms;///< 相关联的会议室列表
	public TMTShortMeetings tMeetings;///< 会议列表
	
	
	
	/**
	 * Leaves both lists null until they are set or filled in.
	 */
	public TMTMeetingLists() {}

	public TMTMeetingLists(TMTShortRooms tRelatedRooms, TMTShortMeetings tMeetings) {
		this.tRelatedRooms = tRelatedRooms;
		this.tMeetings = tMeetings;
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
}
