/*
 * Holds one recurring meeting definition as a row: subject, date and time range, organiser and
 * creator details, repeat settings and template data, stored as plain strings and ints. The only
 * logic beyond getters and setters is the sub-meeting id list, kept in one string joined by
 * semicolons; the List overload of setSubMeetingIds builds that string and getSubMeetingIdList
 * splits it back into positive ints. Both setSubMeetingIds overloads share a name, so a List
 * argument selects the joining one and a String argument stores the text unchanged.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "regular_meeting")
public class RegularMeeting {
	
	@Id
	@Column(name = "_id")
	public int _id;

	/**
	 * The Java field is named id but maps to the meetingId column; getId and setId read and write
	 * it.
	 */
	@Column(name = "meetingId")
	public int id;
	
	@Column(name = "subject")
	public String subject;
	
	/**
	 * Dates and times are kept as separate strings; nothing in this class parses or validates
	 * them.
	 */
	@Column(name = "startDate")
	public String startDate;
	
	@Column(name = "endDate")
	public String endDate;
	
	@Column(name = "startTime")
	public String startTime;
	
	@Column(name = "endTime")
	public String endTime;

	@Column(name = "organigerMoid")
	public String organigerMoid;
	
	@Column(name = "organigerMail")
	public String organigerMail;
	
	@Column(name = "organiger")
	public String organiger;
	
	/**
	 * The column and accessors spell this phoneNO with a capital O, unlike phoneNo in
	 * Meetingdetails.
	 */
	@Column(name = "phoneNO")
	public String phoneNO;
	
	@Column(name = "brief")
	public String brief;
	
	@Column(name = "status")
	public int status;
	
	@Column(name = "mobilePhone")
	public String mobilePhone;
	
	@Column(name = "isVideoMeeting")
	public boolean isVideoMeeting;
	
	@Column(name = "isAutoCall")
	public boolean isAutoCall;
	
	@Column(name = "noticeType")
	public String noticeType;
	
	/**
	 * Creator fields are stored independently of the organiser fields; nothing here copies one set
	 * into the other.
	 */
	@Column(name = "createrMoid")
	public String createrMoid;
	
	@Column(name = "createrMail")
	public String createrMail;
	
	@Column(name = "creater")
	public String creater;
	
	/**
	 * Creation and modification times are plain strings; no format is enforced here.
	 */
	@Column(name = "createTime")
	public String createTime;
	
	@Column(name = "lastModifier")
	public String lastModifier;
	
	@Column(name = "lastModifyTime")
	public String lastModifyTime;
	
	@Column(name = "entName")
	public String entName;
	
	/**
	 * repeatType and frequency are stored as given with no range check, and read as 0 when never
	 * set.
	 */
	@Column(name = "repeatType")
	public int repeatType;	// 重复方式
	
	@Column(name = "frequency")
	public int frequency;	// 重复频率
	
	/**
	 * weekDays and repeatPoints are opaque strings here; this class neither splits nor checks
	 * them.
	 */
	@Column(name = "weekDays")
	public String weekDays;	// 重复日期
	
	@Column(name = "repeatPoints")
	public String repeatPoints;	// 重复点
	
	@Column(name = "deadLine")
	public String deadLine;	// 周期会议终止时间
	
	@Column(name = "templateE164")
	public String templateE164;	// 请求模板时所对应的e164
	
	@Column(name = "templateName")
	public String templateName;	// 请求模板时的模板名
	
	/**
	 * Write it through the List overload so the separator matches what getSubMeetingIdList splits
	 * on.
	 */
	@Column(name = "subMeetingIds")
	public String subMeetingIds;	// 子会议id列表，用;分隔

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getOrganigerMoid() {
		return organigerMoid;
	}

	public void setOrganigerMoid(String organigerMoid) {
		this.organigerMoid = organigerMoid;
	}

	public String getOrganigerMail() {
		return organigerMail;
	}

	public void setOrganigerMail(String organigerMail) {
		this.organigerMail = organigerMail;
	}

	public String getOrganiger() {
		return organiger;
	}

	public void setOrganiger(String organiger) {
		this.organiger = organiger;
	}

	public String getPhoneNO() {
		return phoneNO;
	}

	public void setPhoneNO(String phoneNO) {
		this.phoneNO = phoneNO;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	
	public boolean isVideoMeeting() {
		return isVideoMeeting;
	}

	public void setVideoMeeting(boolean isVideoMeeting) {
		this.isVideoMeeting = isVideoMeeting;
	}
	
	public boolean isAutoCall() {
		return isAutoCall;
	}

	public void setAutoCall(boolean isAutoCall) {
		this.isAutoCall = isAutoCall;
	}
	
	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	
	public String getCreaterMoid() {
		return createrMoid;
	}

	public void setCreaterMoid(String createrMoid) {
		this.createrMoid = createrMoid;
	}
	
	public String getCreaterMail() {
		return createrMail;
	}

	public void setCreaterMail(String createrMail) {
		this.createrMail = createrMail;
	}
	
	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}
	
	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	
	public String getEntName() {
		return entName;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}
	
	public int getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}
	
	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	
	public String getWeekDays() {
		return weekDays;
	}

	public void setWeekDays(String weekDays) {
		this.weekDays = weekDays;
	}
	
	public String getRepeatPoints() {
		return repeatPoints;
	}

	public void setRepeatPoints(String repeatPoints) {
		this.repeatPoints = repeatPoints;
	}
	
	public String getDeadLine() {
		return deadLine;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public String getTemplateE164() {
		return templateE164;
	}

	public void setTemplateE164(String templateE164) {
		this.templateE164 = templateE164;
	}
	
	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	
	public String getSubMeetingIds() {
		return subMeetingIds;
	}

	public void setSubMeetingIds(String subMeetingIds) {
		this.subMeetingIds = subMeetingIds;
	}

	/**
	 * Joins ids with ";" and no trailing separator, so [4,9,12] becomes "4;9;12"; a null or empty
	 * list stores the empty string.
	 */
	public void setSubMeetingIds(List<Integer> meetingIds) {
		if (meetingIds != null && !meetingIds.isEmpty()) {
			StringBuffer subMeetingIds = new StringBuffer();
			for (int i=0; i<meetingIds.size(); i++) {
				subMeetingIds.append(meetingIds.get(i));
				// The separator goes only between elements, found by comparing with the last
				// index.
				if (i != meetingIds.size()-1) {
					subMeetingIds.append(";");
				}
			}
			setSubMeetingIds(subMeetingIds.toString());
		}else
			setSubMeetingIds("");
	}
	
	/**
	 * Returns null when StringUtils.isNull rejects the text; otherwise splits on ";" and keeps
	 * only parts that StringUtils.str2Int, with default 0, turns into a value above 0. Java's
	 * split drops trailing empty parts, so "4;9;" gives [4,9], and a part converting to 0 or less
	 * is left out.
	 */
	public List<Integer> getSubMeetingIdList() {
		if (StringUtils.isNull(subMeetingIds)) {
			return null;
		} else {
			List<Integer> idList = new ArrayList<Integer>();
			String[] ids = subMeetingIds.split(";");
			for (String s : ids) {
				int i = StringUtils.str2Int(s, 0);
				if (i > 0) {
					idList.add(i);
				}
			}
			return idList;
		}
	}
}
