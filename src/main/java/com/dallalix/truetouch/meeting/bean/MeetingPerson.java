/*
 * Maps a meeting_person row that links one participant to a meeting by meetingId. Identity rests
 * on moid, or on entMail when moid is absent, and hashCode follows the same split so that equal
 * persons hash alike. getDisplayName picks the first usable label, and compareTo orders persons by
 * participatedMold alone.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;

/***
 * 与会人员
 ****/
@Table(name = "meeting_person")
public class MeetingPerson implements Comparable<MeetingPerson>{
	
	/**
	 * Row primary key; equals and hashCode ignore it and meetingId, so the same person in two
	 * meetings compares equal.
	 */
	@Column(name = "_id")
	@Id
	private int _id;

	@Column(name = "moid")
	private String moid;

	@Column(name = "entMail")
	private String entMail;

	@Column(name = "name")
	private String name;

	@Column(name = "meetingId")
	private int meetingId;

	@Column(name = "participatedMold")
	private int participatedMold;

	@Column(name = "participateType")
	private int participateType;

	@Column(name = "participateNO")
	private String participateNO;
	
	@Override
	public String toString() {
		return "MeetingPerson [_id=" + _id + ", moid=" + moid + ", entMail=" + entMail
				+ ", name=" + name + ", meetingId=" + meetingId
				+ ", participatedMold=" + participatedMold
				+ ", participateType=" + participateType + ", participateNO="
				+ participateNO + "]";
	}

	/**
	 * Identity is moid when both persons have one, and entMail when neither has one. A person with a
	 * moid never equals one without.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj == null) {
			// Object.equals on null is false, and a non-MeetingPerson argument falls to the catch
			// and is compared by identity.
			result = super.equals(obj);
		} else {
			try {
				MeetingPerson p = (MeetingPerson)obj;
				if (StringUtils.isNull(p.moid) || StringUtils.isNull(moid)) {
					return StringUtils.isNull(p.moid) == StringUtils.isNull(moid)
							&& StringUtils.isEquals(entMail, p.entMail);
				} else {
					return p.moid.equals(moid);
				}
			} catch (Exception e) {
				result = super.equals(obj);
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes entMail when moid is empty, and moid alone otherwise.
		int hcode = 0;
		try {
			hcode =  StringUtils.isNull(moid) 
					? HashCodeHelper.getInstance().appendObj(entMail).getHashCode()
					: HashCodeHelper.getInstance().appendObj(moid).getHashCode();
		} catch (Exception e) {
			hcode = super.hashCode();
		}
		return hcode;
	}
	
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getMoid() {
		return moid;
	}

	public void setMoid(String moid) {
		this.moid = moid;
	}

	public String getEntMail() {
		return entMail;
	}

	public void setEntMail(String entMail) {
		this.entMail = entMail;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName(){
		// Uses name if present, else entMail up to its first '@' (the whole value if it has none),
		// else moid, which may itself be null or empty.
		return !StringUtils.isNull(name) ? name 
				: (!StringUtils.isNull(entMail) 
					? (entMail.contains("@") 
						? entMail.substring(0, entMail.indexOf("@")) : entMail) 
					: moid);
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(int meetingId) {
		this.meetingId = meetingId;
	}

	public int getParticipatedMold() {
		return participatedMold;
	}

	public void setParticipatedMold(int participatedMold) {
		this.participatedMold = participatedMold;
	}

	public int getParticipateType() {
		return participateType;
	}

	public void setParticipateType(int participateType) {
		this.participateType = participateType;
	}

	public String getParticipateNO() {
		return participateNO;
	}

	public void setParticipateNO(String participateNO) {
		this.participateNO = participateNO;
	}

	@Override
	public int compareTo(MeetingPerson another) {
		// Higher participatedMold sorts first, so 2 against 1 gives -1. Equal molds give 0 even
		// for different people, and a null other person gives -1.
		int result = -1;
		if (another != null) {
			 if (this == another) {
				 result = 0;
			 } else if (getParticipatedMold() == another.getParticipatedMold()) {
				 result = 0;
			 } else if (getParticipatedMold() < another.getParticipatedMold()) {
				 result = 1;
			 }
		}
		return result;
	}

}
