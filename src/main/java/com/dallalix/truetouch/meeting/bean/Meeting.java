/*
 * Maps a meeting row that holds the meeting's identifiers, subject, start and end time strings,
 * organiger and creater details, and flags, each behind a getter and setter. The ORM annotations
 * bind each field to a column, and a column's name need not match its field's name. Two meetings
 * are equal and hash alike when their id fields match. compareTo orders meetings by start time
 * parsed with MeetingConstant.toTimeMillis.
 */
package com.dallalix.truetouch.meeting.bean;

import com.dallalix.truetouch.meeting.manager.MeetingConstant;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;

@Table(name = "meeting")
public class Meeting implements Comparable<Meeting> {

	/**
	 * Row primary key, separate from id; neither equals nor hashCode reads it.
	 */
	@Column(name = "_id")
	@Id
	private int _id;
	
	/**
	 * Stored in the meetingId column but named id here; it drives equals, hashCode and the id
	 * entry of toString.
	 */
	@Column(name = "meetingId")
	private int id;

	@Column(name = "subject")
	private String subject;

	/**
	 * Kept as text; compareTo parses it with MeetingConstant.toTimeMillis on every comparison.
	 */
	@Column(name = "startTime")
	private String startTime;

	@Column(name = "endTime")
	private String endTime;

	@Column(name = "organigerMoid")
	private String organigerMoid;
	
	@Column(name = "organigerMail")
	private String organigerMail;
	
	@Column(name = "organiger")
	private String organiger;

	@Column(name = "phoneNo")
	private String phoneNo;

	@Column(name = "status")
	private int status;

	@Column(name = "brief")
	private String brief;

	@Column(name = "createrMoid")
	private String createrMoid;
	
	@Column(name = "createrMail")
	private String createrMail;
	
	@Column(name = "creater")
	private String creater;

	@Column(name = "createTime")
	private String createTime;

	@Column(name = "lastModifier")
	private String lastModifier;

	@Column(name = "lastModifyTime")
	private String lastModifyTime;

	@Column(name = "entName")
	private String entName;

	@Column(name = "mobilePhone")
	private String mobilePhone;

	/**
	 * Mapped to the isVideoMeeting column but reached through the isVideoMeeting and
	 * setVideoMeeting accessors.
	 */
	@Column(name = "isVideoMeeting")
	private boolean isVideoMeeting;

	@Column(name = "noticeType")
	private String noticeType;

	@Column(name = "regularMeetingId")
	private int regularMeetingId;
	
	/**反馈状态*/
	@Column(name = "feedbackStatus")
	private int feedbackStatus;
	
	/**是否有自动点名会场 */
	@Column(name = "isAutoCall")
	private boolean isAutoCall; // 默认false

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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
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

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	
	public int getRegularMeetingId() {
		return regularMeetingId;
	}

	public void setRegularMeetingId(int regularMeetingId) {
		this.regularMeetingId = regularMeetingId;
	}

	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(int feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	public boolean isAutoCall() {
		return isAutoCall;
	}

	public void setAutoCall(boolean isAutoCall) {
		this.isAutoCall = isAutoCall;
	}

	@Override
	public String toString() {
		// Lists every mapped field by its Java name, so id here is the meetingId column value.
		return "Meeting [_id=" + _id + ", id=" + id + ", subject=" + subject + ", startTime=" + startTime
				 + ", endTime=" + endTime + ", organigerMoid=" + organigerMoid + ", organigerMail="
				+ organigerMail + ", organiger=" + organiger + ", phoneNo=" + phoneNo + ", status=" + status + ", brief="
				+ brief + ", createrMoid=" + createrMoid + ", createrMail=" + createrMail + ", creater=" + creater
				+ ", createTime=" + createTime + ", lastModifier=" + lastModifier + ", lastModifyTime="
				+ lastModifyTime + ", entName=" + entName 
				+ ", mobilePhone=" + mobilePhone + ", isVideoMeeting=" + isVideoMeeting
				+ ", noticeType=" + noticeType + ", regularMeetingId=" + regularMeetingId + ", feedbackStatus="
				+ feedbackStatus + ", isAutoCall=" + isAutoCall + "]";
	}

	@Override
	public boolean equals(Object obj) {
		// Null and any non-Meeting argument give false, because the ClassCastException for the
		// latter is caught and ignored.
		boolean result = false;
		if (obj != null) {
			try {
				Meeting meeting = (Meeting)obj;
				result = meeting.getId() == getId();
			} catch (Exception e) {
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		int hcode = 0;
		try {
			// Hashes only id, matching equals, and falls back to the identity hash if the helper
			// throws.
			hcode = HashCodeHelper.getInstance().appendInt(id).getHashCode();
		} catch (Exception e) {
			hcode = super.hashCode();
		}
		return hcode;
	}

	@Override
	public int compareTo(Meeting another) {
		// Earlier start times sort first; a null other meeting, equal times or a parse exception
		// give 0.
		int r = 0;
		if (another != null) {
			try {
				long thisstarttime = MeetingConstant.toTimeMillis(getStartTime());
				long thatstarttimetime = MeetingConstant.toTimeMillis(another.getStartTime());
				if (thisstarttime > thatstarttimetime) {
					r = 1;
				} else if (thisstarttime < thatstarttimetime) {
					r = -1;
				}
			} catch (Exception e) {
				r = 0;
			}
		}
		return r;
	}

}
