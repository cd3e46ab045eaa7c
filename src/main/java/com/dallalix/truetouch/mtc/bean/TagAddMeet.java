/*
 * Mutable holder for a new or booked meeting: subject, date and times, contacts, participants,
 * rooms and instant-meeting settings. Its fields are public and may be set directly. The getters
 * turn nulls into empty strings or empty arrays, and the two boolean flags are read back as ints.
 */
package com.dallalix.truetouch.mtc.bean;

import com.dallalix.kdv.mt.mtapi.bean.TVMeetingParam;
import com.pc.utils.NumberUtils;

/** 会议增加标签 */
public class TagAddMeet {
	/** 新建会议的主题 */
	public String subject = "";
	/** 新建会议的日期，格式YYYY-MM-DD，例如2012-1-1 */
	public String day = "";
	/** 会议开始时间，格式HH:mm */
	public String startShortTime = "";
	/** 会议结束时间，格式HH:mm */
	public String endShortTime = "";
	/** 新建会议的业务电话号码 */
	public String phone = "";
	/** 新建会议的手机号码 */
	public String mobile = "";
	/** 简介 */
	public String brief = "";
	/** 参会人员数组（e164号） */
	public String[] participants;
	/** 参会会场数组（会场id） */
	public int[] roomIds;
	/** 是否立即进入会议 */
	public boolean isAutoCall = false;
	/** 预定会议对应的会议主键ID（非首次业务调用） */
	public String meetingFormKey = "";
	
	/** 是否通过短信提醒 */
	public boolean isSendSMS = false;
	
	//即时会议
	/** 是否是视频会议 */
	public boolean isVideoMeeting;
	/** 终端视频模式 */
	public int videoModel;
	/** 模板id */
	public String achTemplateId;
	//即时会议参数
	/** 参数 */
	public TVMeetingParam meetingParam;
	
	/**
	 * Each String getter like this one writes "" back into a null field, so after the first call
	 * the field itself is no longer null.
	 */
	public String getSubject() {
		if (subject == null) {
			subject = "";
		}
		return subject;
	}
	public String getDay() {
		if (day == null) {
			day = "";
		}
		return day;
	}
	public String getStartShortTime() {
		if (startShortTime == null) {
			startShortTime = "";
		}
		return startShortTime;
	}
	public String getEndShortTime() {
		if (endShortTime == null) {
			endShortTime = "";
		}
		return endShortTime;
	}
	/**
	 * Unlike the String getters, a null array is not stored back: each call returns a new empty
	 * array and the field stays null.
	 */
	public int[] getRoomIds() {
		if (roomIds == null) {
			return new int[0];
		}
		return roomIds;
	}
	public String getPhone() {
		if (phone == null) {
			phone = "";
		}
		return phone;
	}
	public String getMobile() {
		if (mobile == null) {
			mobile = "";
		}
		return mobile;
	}
	public String getBrief() {
		if (brief == null) {
			brief = "";
		}
		return brief;
	}
	public String[] getParticipants() {
		if (participants == null) {
			return new String[0];
		}
		return participants;
	}
	/**
	 * Gives 0 for a null array as well as for an empty one; three e164 numbers give 3.
	 */
	public int participantCount() {
		return participants == null || 
			participants.length == 0 ? 0 : participants.length;
	}
	/**
	 * The flag is converted to an int by NumberUtils.bool2Int for callers that need a number.
	 */
	public int isVideoMeeting() {
		return NumberUtils.bool2Int(isVideoMeeting);
	}
	public int isAutoCall() {
		return NumberUtils.bool2Int(isAutoCall);
	}
	public String getMeetingFormKey() {
		if (meetingFormKey == null) {
			meetingFormKey = "";
		}
		return meetingFormKey;
	}
}
