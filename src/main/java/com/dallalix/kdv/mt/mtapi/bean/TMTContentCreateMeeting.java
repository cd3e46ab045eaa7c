/*
 * Meeting details parsed with a plain Gson and no custom adapters, so JSON keys must match field
 * names exactly as spelled, including achOrganigerMoid.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

public class TMTContentCreateMeeting extends TMtApi {

	/** 会议号 */
	public int dwMeetingId;
	/** 是否是视频会议 */
	public boolean bIsVideoMeeting;
	/** 会议开始时间 */
	public String achStartTime;
	/** 会议结束时间 */
	public String achEndTime;
	/** 会议主题 */
	public String achSubject;
	/** 组织者Moid */
	public String achOrganigerMoid;
	/** 组织者 */
	public String achOrganizer;
	/** 组织者电话 */
	public String achPhone;
	/** 组织者移动电话 */
	public String achMobilePhone;
	/** 会议室结构 */
	public TMTConfInfoRooms tMTConfInfoRooms;

	@Override
	public TMTContentCreateMeeting fromJson(String gson)
	{
		// this.getClass() makes a subclass parse as itself; the result is a new object and the
		// receiver stays unchanged.
		return new Gson().fromJson(gson, this.getClass());
	}

}
