package com.dallalix.truetouch.vconf.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * One conference of the conference list (in progress, booked or template), one row of vconf.
 * confListType is the ordinal of EmConfListType, confModeEx that of EmConfModeLocal.
 */
@Table(name = "vconf")
public class VConf {

	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "confE164")
	private String achConfE164;
	@Column(name = "confName")
	private String achConfName;
	@Column(name = "confListType")
	private int confListType;
	@Column(name = "confModeEx")
	private int confModeEx;
	/** 时长（小时） */
	@Column(name = "timeLen")
	private int timeLen;

	public String getAchConfE164() {
		return achConfE164;
	}

	public void setAchConfE164(String achConfE164) {
		this.achConfE164 = achConfE164;
	}

	public String getAchConfName() {
		return achConfName;
	}

	public void setAchConfName(String achConfName) {
		this.achConfName = achConfName;
	}

	public int getConfListType() {
		return confListType;
	}

	public void setConfListType(int confListType) {
		this.confListType = confListType;
	}

	public int getConfModeEx() {
		return confModeEx;
	}

	public void setConfModeEx(int confModeEx) {
		this.confModeEx = confModeEx;
	}

	public int getTimeLen() {
		return timeLen;
	}

	public void setTimeLen(int timeLen) {
		this.timeLen = timeLen;
	}
}
