/*
 * Wraps a Meeting and its rooms as one list entry, reading ids, status and times from the meeting
 * and falling back to -1 or 0 when it is null. Ordering and equality come from the meeting:
 * compareTo ranks by confirmation state via MeetingManager.isUnconfirmed and then by start time,
 * while equals and hashCode use only the meeting id.
 */
package com.dallalix.truetouch.meeting.bean;

import com.dallalix.truetouch.meeting.manager.MeetingConstant;
import com.dallalix.truetouch.meeting.manager.MeetingManager;

import java.util.List;

public class MeetinglistItem implements Comparable<MeetinglistItem> {
	
	/**
	 * 会议
	 */
	public Meeting meeting;
	/**
	 * 会议室（若有)
	 */
	public List<MeetingRoom> rooms; 
	
	public int getId(){
		return meeting==null ? -1 : meeting.getId();
	}
	
	/**
	 * Returns -1 when the meeting is absent or its regular id is not above 0.
	 */
	public int getRegularId(){
		return isRegularMeeting() ? meeting.getRegularMeetingId() : -1;
	}

	/**
	 * 判断是否是周期性会议
	 */
	public boolean isRegularMeeting(){
		return meeting!=null && meeting.getRegularMeetingId()>0;
	}
	public boolean unconfirmed(){
		return MeetingManager.isUnconfirmed( meeting );
	}
	public boolean isMyCreated(String myMoid){
		return MeetingManager.isMyCreated(meeting, myMoid);
	}
	
	/**
	 * 是否-视频会议(并已选中视频会议室)
	 * 联系人接受视频会议，但是没有选上时， 不是-视频会议
	 * @return
	 */
	public boolean isSingleVideo(){
		return meeting!=null && meeting.isVideoMeeting() && rooms!=null&&!rooms.isEmpty();
	}
	public int getFeedbackStatus(){
		return meeting==null ? 0 : meeting.getFeedbackStatus();
	}
	public int getStatus(){
		return meeting==null ? 0 : meeting.getStatus();
	}
	
	/**
	 * Start time converted to milliseconds by MeetingConstant.toTimeMillis; 0 when there is no
	 * meeting.
	 */
	public long meetingStartTime(){
		return meeting==null ? 0 : MeetingConstant.toTimeMillis(meeting.getStartTime());
	}
	public long meetingEndTime(){
		return meeting==null ? 0 : MeetingConstant.toTimeMillis(meeting.getEndTime());
	}
	
	/**
	 * Confirmed items come before unconfirmed ones. Confirmed items are ordered by start time,
	 * ascending; two unconfirmed items compare as 0. If another is null, or a lookup throws, the
	 * result is 0.
	 */
	@Override
	public int compareTo(MeetinglistItem another) {
		int ret = 0;
		if( another!=null ){
			try{
				boolean mine = unconfirmed();
				if( mine != another.unconfirmed() ){
					ret = mine ? 1 : -1;
				}else if( !mine ){	//已确认会议按开始时间升序
					if( meetingStartTime() > another.meetingStartTime() )
						ret = 1;
					else if( meetingStartTime() < another.meetingStartTime() )
						ret = -1;
				}
			}catch (Exception e) {
			}
		}
		return ret;
	}
	
	@Override
	public boolean equals(Object o) {
		// Items with null meetings all have id -1 and so count as equal; hashCode returns the same
		// id, keeping the two methods consistent.
		return o!=null && o instanceof MeetinglistItem && getId()== ((MeetinglistItem)o).getId();
	}
	
	@Override
	public int hashCode() {
		return getId();
	}
}
