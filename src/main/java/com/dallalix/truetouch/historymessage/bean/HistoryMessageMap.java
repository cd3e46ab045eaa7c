/*
 * Row in historymessage_map that stores a search keyword with its type and times. Equality and
 * hashing use only keyword and type, so rows that differ only in _id or time are equal.
 */
package com.dallalix.truetouch.historymessage.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;

/**
 * 历史消息 搜索关键字存储 信息
 *
 */
@Table(name = "historymessage_map")
public class HistoryMessageMap {

    @Id
    @Column(name = "_id")
    private int        _id;
    @Column(name = "keyword")
    private String     keyword;
    @Column(name = "type")
    private int        type;
    @Column(name = "time")
    private long       time;
    /**
     * The column is named localTime, but the field and its accessors use the spelling logcalTime.
     */
    @Column(name = "localTime")
    private long       logcalTime;
	
    public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getLogcalTime() {
		return logcalTime;
	}
	public void setLogcalTime(long logcalTime) {
		this.logcalTime = logcalTime;
	}
	
	/**
	 * Compares the keyword with StringUtils.equals and the type as an int. A null argument throws
	 * on h.keyword, which the catch turns into super.equals(null), giving false; any other type
	 * also ends in the catch.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null){
			super.equals(o);
		}
		try {
			HistoryMessageMap h = (HistoryMessageMap)o;
			if(StringUtils.equals(h.keyword, this.keyword)
					&& h.type == this.type){
				return true;
			}
			return false;
		} catch (Exception e) {
			return super.equals(o);
		}
		
	}
		
	/**
	 * Hashes keyword and then type, the same fields equals() uses; if that throws, the identity
	 * hash is used.
	 */
	@Override
	public int hashCode() {
		try {
			return HashCodeHelper.getInstance().appendObj(keyword).appendInt(type).getHashCode();
		} catch (Exception e) {
			return super.hashCode();
		}
		
	}
}
