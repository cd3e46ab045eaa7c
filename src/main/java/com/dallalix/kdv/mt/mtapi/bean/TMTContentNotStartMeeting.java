/*
 * Not-yet-started meeting entry read with a plain Gson; keys must match the field names exactly.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

/**
 * 会议列表的Content内容
 * 
 */
public class TMTContentNotStartMeeting extends TMtApi {

	/** 会议号 */
	public int dwMeetingId;
	/** 会议开始时间 */
	public String achStartTime;
	/** 会议结束时间 */
	public String achEndTime;
	/** 会议主题 */
	public String achSubject;
	/** 组织者Moid */
	public String achOrganigerMoid;
	/** 会议室结构 */
	public TMTConfInfoRooms tMTConfInfoRooms;

	@Override
	public TMTContentNotStartMeeting fromJson(String gson)
	{
		// Returns a new object of the receiver's runtime class and leaves the receiver unchanged.
		return new Gson().fromJson(gson, this.getClass());
	}
}
