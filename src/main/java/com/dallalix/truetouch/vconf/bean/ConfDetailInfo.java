/*
 * ORM bean for the details of one conference. Its getters and setters are plain, except
 * getDuration4H, which turns the stored millisecond duration into whole hours rounded up.
 */
package com.dallalix.truetouch.vconf.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * The details of one conference as the platform reports them, one row of conf_detail_info keyed
 * by confE164. confMode is the ordinal of EmConfModeLocal.
 */
@Table(name = "conf_detail_info")
public class ConfDetailInfo {

	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "confE164")
	private String confE164;
	@Column(name = "confName")
	private String confName;
	/** 主持人别名（或其moid） */
	@Column(name = "alias")
	private String alias;
	@Column(name = "shortNum")
	private String shortNum;
	/** 开始时间，显示用 */
	@Column(name = "confTime")
	private String confTime;
	/**
	 * Start time in milliseconds; confTime holds the text form used for display.
	 */
	@Column(name = "startTimeMillis")
	private long startTimeMillis;
	/**
	 * Length in milliseconds; getDuration4H converts it to hours.
	 */
	@Column(name = "durationMillis")
	private long durationMillis;
	@Column(name = "confMode")
	private int confMode;

	public String getConfE164() {
		return confE164;
	}

	public void setConfE164(String confE164) {
		this.confE164 = confE164;
	}

	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getShortNum() {
		return shortNum;
	}

	public void setShortNum(String shortNum) {
		this.shortNum = shortNum;
	}

	public String getConfTime() {
		return confTime;
	}

	public void setConfTime(String confTime) {
		this.confTime = confTime;
	}

	public long getStartTimeMillis() {
		return startTimeMillis;
	}

	public void setStartTimeMillis(long startTimeMillis) {
		this.startTimeMillis = startTimeMillis;
	}

	public long getDurationMillis() {
		return durationMillis;
	}

	public void setDurationMillis(long durationMillis) {
		this.durationMillis = durationMillis;
	}

	/**
	 * The duration in whole hours, rounded up: 90 minutes gives 2.
	 */
	public int getDuration4H() {
		// One hour in milliseconds; the L suffix makes the multiplication use long arithmetic.
		long hour = 60 * 60 * 1000L;
		// Adding hour − 1 before the division rounds up: 90 minutes is 5,400,000 ms, plus
		// 3,599,999 is 8,999,999, and divided by 3,600,000 gives 2. Exactly one hour gives 1, and
		// 0 gives 0.
		return (int) ((durationMillis + hour - 1) / hour);
	}

	public int getConfMode() {
		return confMode;
	}

	public void setConfMode(int confMode) {
		this.confMode = confMode;
	}
}
