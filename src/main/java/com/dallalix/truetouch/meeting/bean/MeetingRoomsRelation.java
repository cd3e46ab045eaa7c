/*
 * Stores, for one meeting id, the ids of its rooms as a JSON array string and converts between
 * that string and objects with Gson. setMeetingRoom_id writes the string, getMeetingRoom_idList
 * parses it back, and getMeetingRooms resolves each parsed id to a MeetingRoom through a new
 * MeetingRoomDao.
 */
package com.dallalix.truetouch.meeting.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.meeting.dao.MeetingRoomDao;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "meeting_meetingroom_relation")
public class MeetingRoomsRelation {
	
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "meeting_id")
	private int meetingId;
	/**
	 * Raw JSON text such as "[3,7]"; setMeetingRoom_id stores the empty string for a null or empty
	 * list.
	 */
	@Column(name = "meetingRoom_id")
	private String meetingRoomId;
	
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public int getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}
	public String getMeetingRoomId() {
		return meetingRoomId;
	}
	public void setMeetingRoomId(String meetingRoomId) {
		this.meetingRoomId = meetingRoomId;
	}
	
	
	/**
	 * Never returns null; ids for which the DAO returns null are dropped, so "[3,7]" with room 7
	 * unknown yields a one-element list.
	 */
	public List<MeetingRoom> getMeetingRooms(){
		List<MeetingRoom> rooms;
		List<Integer> roomids = getMeetingRoom_idList();
		if( roomids==null || roomids.isEmpty() )
			rooms = new ArrayList<MeetingRoom>();
		else{
			rooms = new ArrayList<MeetingRoom>();
			MeetingRoomDao mMeetingRoomDao = new MeetingRoomDao();
			for (int i=0; i<roomids.size(); i++) {
				MeetingRoom meetingRoom = mMeetingRoomDao.queryByRoomid(roomids.get(i));
				if( meetingRoom!=null ){
					rooms.add(meetingRoom);
				}
			}
		}
		return rooms;
	}
	
	/**
	 * Returns null when StringUtils.isNull rejects the text and also when Gson fails, because the
	 * exception is swallowed; callers must handle null.
	 */
	public List<Integer> getMeetingRoom_idList() {
		if (StringUtils.isNull(meetingRoomId)) {
			return null;
		}
		Gson gson = new Gson();
		List<Integer> list = null;
		try{
			list = gson.fromJson(meetingRoomId, new TypeToken<List<Integer>>(){}.getType());
		}catch(Exception e){
		}
		return list;
	}

	public void setMeetingRoom_id(List<Integer> tempMeetingRoomId) {
		if( tempMeetingRoomId!=null && !tempMeetingRoomId.isEmpty() ){
			try{
				this.meetingRoomId = new Gson().toJson(tempMeetingRoomId);
			}catch(Exception e){
				this.meetingRoomId = "";
			}
		}else
			this.meetingRoomId = "";
	}
	
}
