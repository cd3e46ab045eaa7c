/*
 * Maps a free_room row that describes a room's free slot, and derives a free duration in hours
 * from it. getTime turns the startTime and endTime strings into hours rounded to a tenth and
 * bounded to 0.5–4. formateFreeTime floors that value to a half-hour step, and compareTo sorts
 * rooms by that step and then by name. Equality and hashing use id alone, and the device checks
 * read the devicesIds list rather than the deviceIds column string.
 */
package com.dallalix.truetouch.meeting.bean;

import com.dallalix.truetouch.meeting.constant.EmMeetDeviceId;
import com.dallalix.truetouch.meeting.manager.MeetingConstant;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.pingyin.PinyinComparator;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;

@Table(name = "free_room")
public class FreeRoom implements Cloneable, Comparable<FreeRoom>{

	@Column(name = "_id")
	@Id
	private int _id;

	@Column(name = "id")
	public int id;

	@Column(name = "name")
	public String name;

	@Column(name = "regionName")
	public String regionName;

	@Column(name = "startTime")
	public String startTime;

	@Column(name = "endTime")
	public String endTime;

	@Column(name = "peopleAdmit")
	public int peopleAdmit;

	@Column(name = "deviceIds")
	public String deviceIds;

	public ArrayList<Integer> devicesIds;
	
	/**
	 * Durations below this many hours become 0.
	 */
	private final float minTime = 0.5f; // 最小半小时
	/**
	 * getTime caps longer durations at this many hours.
	 */
	private final float maxTime = 4f;
	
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getPeopleAdmit() {
		return peopleAdmit;
	}

	public void setPeopleAdmit(int peopleAdmit) {
		this.peopleAdmit = peopleAdmit;
	}

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}

	public ArrayList<Integer> getDevicesIds() {
		return devicesIds;
	}

	public void setDevicesIds(ArrayList<Integer> devicesIds) {
		this.devicesIds = devicesIds;
	}

	/** 
	 * 获取空闲时间
	 * @return
	 */
	public float getTime() {
		// Both strings go through MeetingConstant.toTimeMillis with the end time first, and
		// TimeUtils.compareHours turns the two instants into hours.
		long start = MeetingConstant.toTimeMillis(endTime);
		long end = MeetingConstant.toTimeMillis(startTime);
		float time =  (float)TimeUtils.compareHours(start, end);
		// Rounds to one decimal: 1.26 becomes 12.6, rounds to 13, and ends as 1.3.
		time = Math.round(time * 10)/10f;
		if(time < minTime){
			time = 0f;
		}else if(time > maxTime){
			time = maxTime;
		}
		return time;
	}
	

	/**
	 * Floors getTime's value to the half hour below it, so 1.3 gives 1.0 and 2.7 gives 2.5;
	 * because getTime already caps at 4, the last branch is reached only at exactly 4.
	 */
	public float formateFreeTime() {
		float time = getTime();
		if (time < minTime) {
			time = 0f;
		} else if (time < 1) {
			time = 0.5f;
		} else if (time < 1.5){
			time = 1f;
		} else if (time < 2) {
			time = 1.5f;
		} else if (time < 2.5) {
			time = 2f;
		} else if (time < 3) {
			time = 2.5f;
		} else if (time < 3.5){
			time = 3f;
		} else if (time < maxTime) {
			time = 3.5f;
		} else {
			time = 4f;
		}
		return time;
	}

	/** 视频会场*/
	public boolean isVideo(){
		// False when the list is null or empty; otherwise true if the list holds the video device
		// value.
		return devicesIds != null && !devicesIds.isEmpty() 
				&& devicesIds.contains(EmMeetDeviceId.video.getValue());
	}
	
	/** 含有投影仪*/
	public boolean isProjector(){
		return devicesIds != null && !devicesIds.isEmpty() 
				&& devicesIds.contains(EmMeetDeviceId.projector.getValue());
	}
	
	
	/** 白板 */
	public boolean isWhiteboard(){
		return devicesIds != null && !devicesIds.isEmpty() 
				&& devicesIds.contains(EmMeetDeviceId.whiteboard.getValue());
	}

	@Override
	public boolean equals(Object o) {
		// A null argument yields false; otherwise two rooms are equal when their ids match.
		FreeRoom freemeeting = (FreeRoom) o;
        return freemeeting != null && freemeeting.id == id;
    }
	
	@Override
	public int hashCode() {
		// Hashes only id, matching equals, and falls back to the identity hash if the helper
		// throws.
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
	
	@Override
	public Object clone() {
		FreeRoom meeting = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares the devicesIds list with this
			// room; null is returned if cloning throws.
			meeting = (FreeRoom) super.clone();
		} catch (Exception e) {
			meeting = null;
		}
		return meeting;
	}
	
	 
	@Override
    public int compareTo(FreeRoom another) {
		// A null other room keeps -1. Shorter free times sort first, so 1.5 against 2.0 gives -1.
		// Equal steps fall back to PinyinComparator on the names, and an exception there counts as
		// 0.
		int r = -1;
		if (another != null) {
			float time1 = formateFreeTime();
			float time2 = another.formateFreeTime();
			if (time2 == time1) {
				r = 0;
				try {
					r = new PinyinComparator(false).compare(name, another.name);
				} catch (Exception e) {
					r = 0;
				}
			} else if (time2 < time1) {
				r = 1;
			}
		}
		return r;
	}
}
