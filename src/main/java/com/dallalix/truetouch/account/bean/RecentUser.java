/*
 * Row type for the `recent_user` table, which keys a user by moid and jid along with a last-used
 * time. Getters turn null strings into "". Equality goes by moid alone.
 */
package com.dallalix.truetouch.account.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;

@Table(name="recent_user")
public class RecentUser {

	@Id
	@Column(name="_id")
	private int _id;
	@Column(name="moid")
	private String moid;
	@Column(name="jid")
	private String jid;
	
	@Column(name="lastTime")
	private long lastTime;
	
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getMoid() {
		return moid == null ? "" : moid;
	}

	public void setMoid(String moid) {
		this.moid= moid;
	}
	
	public String getJid() {
		return jid == null ? "" : jid;
	}
	
	public void setJid(String jid) {
		this.jid = jid;
	}
	
	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * Compares through `getMoid`, so a null moid and an empty moid count as the same value. A cast
	 * failure falls back to identity.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			return StringUtils.equals(getMoid(), ((RecentUser)o).getMoid());
		} catch (Exception e) {
			return super.equals(o);
		}
	}
}
