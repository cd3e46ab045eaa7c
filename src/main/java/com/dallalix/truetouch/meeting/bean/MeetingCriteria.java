/*
 * Maps a meeting_criteria row of room search settings: seat counts, device ids as text, region,
 * room, meeting and state values, each behind a getter and setter. Equality and hashing go by id
 * alone.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;

/***
 * 查询会议室实体
 ****/
@Table(name = "meeting_criteria")
public class MeetingCriteria {
	
	/**
	 * Row primary key, separate from id, which equals and hashCode use.
	 */
	@Column(name = "_id")
	@Id
	private int _id;

	@Column(name = "id")
	private int id;

	@Column(name = "upSeatings")
	private int upSeatings;

	@Column(name = "downSeatings")
	private int downSeatings;

	/**
	 * Kept as a single string; nothing in this class splits it into separate ids.
	 */
	@Column(name = "deviceIds")
	private String deviceIds;

	@Column(name = "regionId")
	private int regionId;

	/**
	 * Stored alongside regionId; nothing in this class keeps the two in step.
	 */
	@Column(name = "regionName")
	private String regionName;

	@Column(name = "meetingRoomId")
	private int meetingRoomId;

	@Column(name = "meetingId")
	private int meetingId;

	@Column(name = "state")
	private int state;

	@Column(name = "regularMeetingId")
	private int regularMeetingId;

	@Column(name = "num")
	private int num;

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

	public int getUpSeatings() {
		return upSeatings;
	}

	public void setUpSeatings(int upSeatings) {
		this.upSeatings = upSeatings;
	}

	public int getDownSeatings() {
		return downSeatings;
	}

	public void setDownSeatings(int downSeatings) {
		this.downSeatings = downSeatings;
	}

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public int getMeetingRoomId() {
		return meetingRoomId;
	}

	public void setMeetingRoomId(int meetingRoomId) {
		this.meetingRoomId = meetingRoomId;
	}

	public int getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getRegularMeetingId() {
		return regularMeetingId;
	}

	public void setRegularMeetingId(int regularMeetingId) {
		this.regularMeetingId = regularMeetingId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	@Override
	public boolean equals(Object o) {
		boolean r = false;
		if (o == null) {
			// Object.equals on null is false; otherwise two criteria are equal when their ids
			// match.
			r = super.equals(o);
		} else {
			MeetingCriteria criteria = (MeetingCriteria) o;
			r = criteria.getId() == getId();
		}
		return r;
	}
	
	@Override
	public int hashCode() {
		// Hashes only id, matching equals, and uses the identity hash as the fallback if the
		// helper throws.
		int hcode = 0;
		try {
			HashCodeHelper helper = HashCodeHelper.getInstance();
			helper.appendInt(id);
			hcode = helper.getHashCode();
		} catch (Exception e) {
			hcode = super.hashCode();
		}
		return hcode;
	}
	
}
