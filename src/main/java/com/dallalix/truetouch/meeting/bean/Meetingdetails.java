/*
 * Stores one meeting's details as a row, keeping the video meeting, room ids and attendee moids as
 * JSON strings that Gson converts on each access. Setters taking lists or objects serialize them,
 * getters parse them back, and parse errors are swallowed so a bad string reads as null or an
 * empty list. getRooms turns the room id list into MeetingRoom objects through MeetingRoomDao, and
 * appendPersonMoidsStr merges new attendees into the stored list without duplicates.
 */
package com.dallalix.truetouch.meeting.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.meeting.dao.MeetingRoomDao;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Table(name = "meeting_details")
public class Meetingdetails implements Serializable{

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "_id")
	private int _id;

	@Column(name = "meetingId")
	public int meetingId;

	@Column(name = "subject")
	public String subject;

	@Column(name = "startTime")
	public String startTime;

	@Column(name = "endTime")
	public String endTime;

	@Column(name = "organizerMoid")
	public String organizerMoid;

	@Column(name = "organigerMail")
	public String organigerMail;

	@Column(name = "organiger")
	public String organiger;
	
	public String organigerJid;

	@Column(name = "phoneNo")
	public String phoneNo;

	@Column(name = "mobilePhone")
	public String mobilePhone;

	@Column(name = "brief")
	public String brief;

	@Column(name = "status")
	public int status;

	@Column(name = "isVideoMeeting")
	public boolean isVideoMeeting;

	/**
	 * Holds a VMeeting as JSON text; getVmeeting and setVmeeting convert it, while the plain
	 * accessors expose the raw string.
	 */
	@Column(name = "vmeeting")
	private String vmeetingJson;
	
	@Column(name = "roomIds")
	private String roomIds;	//[1,2,3]
	
	@Column(name = "personMoids")
	public String personMoids;	//与会人moid的JSON数组
	
	@Column(name = "regularId")
	public int regularId;
	
	@Column(name = "regularMeetingTime")
	public String regularMeetingTime;
	
	@Column(name = "feedbackStatus")
	public int feedbackStatus;//物理会议反馈状态
	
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

	public String getOrganizerMoid() {
		return organizerMoid;
	}

	public void setOrganizerMoid(String organizerMoid) {
		this.organizerMoid = organizerMoid;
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
	
	public String getDisplayOrganiger(){
		if( !StringUtils.isNull(organiger) )
			return organiger;
		if( !StringUtils.isNull(organigerMail) )
			return organigerMail.contains("@") ? organigerMail.substring(0, organigerMail.indexOf("@")) : organigerMail;
		return organizerMoid;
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

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isVideoMeeting() {
		return isVideoMeeting;
	}

	public void setVideoMeeting(boolean isVideoMeeting) {
		this.isVideoMeeting = isVideoMeeting;
	}
	
	public String getVmeetingJson() {
		return vmeetingJson;
	}

	public void setVmeetingJson(String vmeetingJson) {
		this.vmeetingJson = vmeetingJson;
	}
	/**
	 * Returns null for a null or empty string and also when Gson throws, since the exception is
	 * dropped.
	 */
	public  VMeeting getVmeeting(){
		if( vmeetingJson == null || vmeetingJson.length()==0 )
			return null;
		VMeeting vm = null;
		try{
			vm = new Gson().fromJson(vmeetingJson, VMeeting.class);
		}catch(Exception e){}
		
		return vm;
	}
	/**
	 * A null VMeeting is stored as the empty string, which getVmeeting reads back as null.
	 */
	public void setVmeeting(VMeeting vmeeting){
		if( vmeeting==null ){
			this.vmeetingJson = "";
		}else{
			this.vmeetingJson = new Gson().toJson(vmeeting);
		}
	}
	
	public String getRoomIds() {
		return roomIds;
	}

	public void setRoomIds(String roomIds) {
		this.roomIds = roomIds;
	}

	public String getPersonMoids() {
		return personMoids;
	}

	public void setPersonMoids(String personMoids) {
		this.personMoids = personMoids;
	}
	
	public int getRegularId() {
		return regularId;
	}

	public void setRegularId(int regularId) {
		this.regularId = regularId;
	}
	
	public String getRegularMeetingTime() {
		return regularMeetingTime;
	}

	public void setRegularMeetingTime(String regularMeetingTime) {
		this.regularMeetingTime = regularMeetingTime;
	}

	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(int feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	/**
	 * 判断是否是周期性会议
	 */
	public boolean isRegularMeeting(){
		// Any regularId above 0 counts; the int default of 0 means not regular.
		return regularId > 0;
	}
	
	/**
	 * Null or empty lists set the column to null rather than "[]"; [1,2] is stored as "[1,2]".
	 */
	public void setRoomIdsStr(List<Integer> roomids){
		if( roomids==null || roomids.isEmpty() )
			setRoomIds(null);
		else
			setRoomIds(new Gson().toJson(roomids));
	}
	public void setPersonMoidsStr(List<String> personMoids){
		if( personMoids==null || personMoids.isEmpty() )
			setPersonMoids(null);
		else
			setPersonMoids(new Gson().toJson(personMoids));
	}
	/**
	 * Does nothing for null or empty input. Otherwise appends the new moids to the current list,
	 * keeps the first occurrence of each through a HashSet while preserving order, and writes the
	 * result back as JSON: stored [a,b] plus [b,c] gives [a,b,c], and duplicates already stored
	 * are removed as well.
	 */
	public void appendPersonMoidsStr(List<String> personMoids){
		if( personMoids==null || personMoids.isEmpty() ){}
		else{
			List<String> personMoidList = getPersons();
			personMoidList.addAll(personMoids);
			//去重复
			Set<String> set = new HashSet<String>();
			List<String> newList = new ArrayList<String>();
			for (Iterator<String> iter = personMoidList.iterator(); iter.hasNext();) {
				String element = iter.next();
				if ( set.add(element) )
					newList.add(element);
			}
			// getPersons returned a new list, so clearing and refilling it only prepares the value
			// that is serialized next.
			personMoidList.clear();
			personMoidList.addAll(newList);
			setPersonMoids(new Gson().toJson(personMoidList));
		}
	}
	
	/**
	 * Ids of 0 or below are skipped, the DAO is created only once a positive id is seen, and rooms
	 * that are missing or whose name StringUtils.isNull rejects are left out; the result is never
	 * null.
	 */
	public List<MeetingRoom> getRooms(){
		List<MeetingRoom> meetingRooms;
		List<Integer> ids = getRoomIdList();
		if( ids==null || ids.isEmpty() )
			meetingRooms = new ArrayList<MeetingRoom>();
		else{
			meetingRooms = new ArrayList<MeetingRoom>();
			MeetingRoomDao meetingRoomDao = null;
			for (int i=0; i<ids.size(); i++) {
				if( ids.get(i) <=0 )
					continue;
				if( meetingRoomDao==null )
					meetingRoomDao = new MeetingRoomDao();
				MeetingRoom mr = meetingRoomDao.queryByRoomid(ids.get(i));
				if( mr!=null && !StringUtils.isNull(mr.getName()) )
					meetingRooms.add(mr);
			}
		}
		return meetingRooms;
	}
	
	/**
	 * Unlike getPersons, returns null both for an empty column and for text Gson cannot parse.
	 */
	public List<Integer> getRoomIdList(){
		if( StringUtils.isNull(roomIds) )
			return null;
		else {
			List<Integer> roomids = null;
			try{
				roomids = new Gson().fromJson(this.roomIds,  new TypeToken<List<Integer>>() {}.getType());
			}catch (Exception e) {
			}
			return roomids;
		}
	}
	
	/**
	 * Never returns null: an empty column, bad JSON or a JSON null all yield a new empty list that
	 * callers may modify.
	 */
	public List<String> getPersons(){
		List<String> personMoidList;
		if( StringUtils.isNull(personMoids) )
			personMoidList = new ArrayList<String>();
		else {
			personMoidList = null;
			try{
				personMoidList = new Gson().fromJson(this.personMoids,  new TypeToken<List<String>>() {}.getType());
			}catch (Exception e) {
			}

			if( personMoidList==null )
				personMoidList = new ArrayList<String>();
		}
		
		return personMoidList;
	}
	
	public List<String> getMembersAll(){
		return getPersons();
	}
}
