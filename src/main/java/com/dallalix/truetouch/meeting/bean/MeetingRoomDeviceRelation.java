/*
 * Holds one row linking a meeting room to a device, with ORM annotations naming the table and
 * columns; the @Id field _id is kept apart from the separate id field, and all four values are
 * plain ints with getters and setters.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

@Table(name = "meeting_room_device_relation")
public class MeetingRoomDeviceRelation {
	
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "id")
	private int id;
	@Column(name = "meetingRoomID")
	private int meetingRoomID;
	@Column(name = "deviceID")
	private int deviceID;
	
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
	public int getMeetingRoomID() {
		return meetingRoomID;
	}
	public void setMeetingRoomID(int meetingRoomID) {
		this.meetingRoomID = meetingRoomID;
	}
	public int getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}
	
}
