/*
 * Holds one row pairing a meeting id with a booked-room id, using ORM annotations for the table
 * and column names; the @Id key _id is separate from the id field, and all four values are plain
 * ints exposed through getters and setters.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

@Table(name = "room_meeting_relation")
public class RoomMeetingRelation {
	
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "id")
	private int id;
	@Column(name = "meetingId")
	private int meetingId;
	@Column(name = "meetingRoomBookedId")
	private int meetingRoomBookedId;
	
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
	public int getMeetingRoomBookedId() {
		return meetingRoomBookedId;
	}
	public void setMeetingRoomBookedId(int meetingRoomBookedId) {
		this.meetingRoomBookedId = meetingRoomBookedId;
	}
	public int getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}
	
}
