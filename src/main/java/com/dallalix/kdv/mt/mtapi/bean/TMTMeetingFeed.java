package com.dallalix.kdv.mt.mtapi.bean;

public class TMTMeetingFeed {

	public int dwMeetingId;
	/**
	 * These are plain int codes, and values outside those listed are not rejected.
	 */
	public int dwAccept;	// 0:无响应 ，1:接受， 2：拒绝
	public int dwJoinType ; // 0:不操作 ，1：参加，2：旁听，换schedule只要 操作和accept同时为1和2
	public int dwReasonId ; // 1:时间冲突 2：该会议被取消，occ_timeStampEx为上次稍后再连，换schedule只要
	public String achParticipateNo;// 与会者唯一编号

}
