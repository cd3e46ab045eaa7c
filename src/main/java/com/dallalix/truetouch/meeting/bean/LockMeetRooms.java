/*
 * Gathers the outcome of locking several rooms for one time span: per-room results in lockRooms
 * plus an overall success flag. The getters keep only rooms whose lock field is true, and
 * getSustainableTime turns startTime and endTime into a half-hour duration capped at 4 hours.
 */
package com.dallalix.truetouch.meeting.bean;

import com.dallalix.truetouch.meeting.manager.MeetingConstant;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 锁定会议室结果实体
 ****/
public class LockMeetRooms {
	public long lockTime;
	public String meetingFormKey;
	public boolean success;//全部交互成功标识
	public List<LockMeetRoom> lockRooms;
	public String startTime;
	public String endTime;
	
	/** 剔除锁失败的会议室*/
	public List<Integer> getLockRoomIds(){
		// Null when lockRooms is null or empty; otherwise the distinct ids of locked rooms in list
		// order, which may be an empty list.
		List<Integer> roomIds = null;
		if(lockRooms != null && !lockRooms.isEmpty()){
			roomIds = new ArrayList<Integer>();
			for(LockMeetRoom room : lockRooms){
				if(room != null && room.lock){
					if(!roomIds.contains(room.id)){
						roomIds.add(room.id);
					}
				}
			}
		}
		return roomIds;
	}
	
	/** 剔除锁失败的会议室*/
	public int[] getLockRoomIdArr(){
		// Null both when getLockRoomIds returns null and when it returns an empty list.
		int[] roomIdArr = null;
		List<Integer> roomIds = getLockRoomIds();
		if(roomIds != null && !roomIds.isEmpty()){
			roomIdArr = new int[roomIds.size()];
			int i = 0;
			for(Integer id : roomIds){
				roomIdArr[i++] = id;
			}
		}
		return roomIdArr;
	}
	
	/** 全部锁会议室失败? */
	public boolean isAllRailure(){
		// True unless success is set or at least one room holds its lock, so a null room list with
		// success false counts as total failure.
		boolean railure = true;
		if(success){
			railure = false;
		}else if(lockRooms != null && !lockRooms.isEmpty()){
			for(LockMeetRoom room : lockRooms){
				if(room != null && room.lock){
					railure = false;
					break;
				}
			}
		}
		return railure;
	}

	/** 全部锁会议室成功? */
	public boolean isAllSuccessed(){
		return success;
	}

	/** 申请会议室时长 半小时或半小时的倍数  0.5 1 1.5 2*/
	public float getSustainableTime(){
		long start = MeetingConstant.toTimeMillis(endTime);
		long end = MeetingConstant.toTimeMillis(startTime);
		float time =  (float)TimeUtils.compareHours(start, end);
		// Rounds to one decimal and then floors to a half hour: 2.34 becomes 2.3 and then 2.0.
		time = Math.round(time * 10)/10f;
		if(time > 4f){
			time = 4f;
		}
		if (time < 0.5f) {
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
		} else if (time < 4) {
			time = 3.5f;
		} else {
			time = 4f;
		}
		return time;
	}
	
}
