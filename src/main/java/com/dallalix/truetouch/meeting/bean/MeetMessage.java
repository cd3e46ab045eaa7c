/*
 * One notice about a meeting, stored in the meet_message table: the meeting's id, the kind of
 * notice, its text and its time. This class offers getters only, with no setters for the annotated
 * columns.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 会议消息：某个会议的更新、取消、提醒等，messageType 为 EmMeetMessageType 的序号
 */
@Table(name = "meet_message")
public class MeetMessage {

	/**
	 * The table key, distinct from meetingId, which names the meeting the notice concerns.
	 */
	@Id
	@Column(name = "_id")
	private int _id;

	@Column(name = "meetingId")
	private int meetingId;

	@Column(name = "messageType")
	private int messageType;

	@Column(name = "content")
	private String content;

	/* 消息时间(毫秒) */
	@Column(name = "time")
	private long time;

	public int get_id() {
		return _id;
	}

	public int getMeetingId() {
		return meetingId;
	}

	public int getMessageType() {
		return messageType;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

}
