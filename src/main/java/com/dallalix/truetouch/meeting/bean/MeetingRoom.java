/*
 * One row of the meeting_room table: the table key _id, the room id held in the field id under the
 * roomid column, a name and a region name.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 会议室，以会议室ID(roomid)区分
 */
@Table(name = "meeting_room")
public class MeetingRoom {

	@Id
	@Column(name = "_id")
	private int _id;

	/**
	 * getId and setId work on this room id, not on _id, which has no accessor here.
	 */
	@Column(name = "roomid")
	private int id;

	@Column(name = "name")
	private String name;

	@Column(name = "regionName")
	private String regionName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}
