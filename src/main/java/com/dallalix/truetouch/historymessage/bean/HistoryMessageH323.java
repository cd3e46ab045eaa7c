/*
 * Call history row mapped by the ORM to the table history_message, with its own columns for the
 * peer, the direction, the media, the connection result and the duration. Most members are plain
 * accessors. setDisReason has an enum overload that stores the enum's int value, and compareTo()
 * orders records by time with the newest first.
 */
package com.dallalix.truetouch.historymessage.bean;

import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 历史消息 信息
 * 
 */
@Table(name = "history_message")
public class HistoryMessageH323 implements Comparable<HistoryMessageH323>{

    @Id
    @Column(name = "_id")
    private int                _id;
    @Column(name = "alias")
    private String             alias;
    @Column(name = "callPeerNum")
    private String             callPeerNum;
    @Column(name = "content")
    private String             content;
    @Column(name = "isCaller")
    private boolean            isCaller;
    @Column(name = "isAudio")
    private boolean            isAudio;
    @Column(name = "isConnected")
    private boolean            isConnected;
    @Column(name = "disReason")
    private int                disReason;
    /**
     * Duration is kept as text, not as a number.
     */
    @Column(name = "duration")
    private String             duration;
    @Column(name = "type")
    private int                type;
    @Column(name = "time")
    private long               time;
    
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getCallPeerNum() {
		return callPeerNum;
	}
	public void setCallPeerNum(String callPeerNum) {
		this.callPeerNum = callPeerNum;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isCaller() {
		return isCaller;
	}
	public void setCaller(boolean isCaller) {
		this.isCaller = isCaller;
	}
	public boolean isAudio() {
		return isAudio;
	}
	public void setAudio(boolean isAudio) {
		this.isAudio = isAudio;
	}
	public boolean isConnected() {
		return isConnected;
	}
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
	public int getDisReason() {
		return disReason;
	}
	public void setDisReason(int disReason) {
		this.disReason = disReason;
	}
	/**
	 * Stores the enum's value field, or -1 when the reason is null, so the column always holds an
	 * int.
	 */
	public void setDisReason(EmMtCallDisReason disReason) {
		if(disReason == null){
			this.disReason = -1;
		}else{
			this.disReason = disReason.value;
		}
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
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
	
	/**
	 * Descending by time: a record at 200 sorts before one at 100 because another is later and 1
	 * is returned.
	 */
	@Override
	public int compareTo(HistoryMessageH323 another) {
		return another.getTime() > this.getTime() ? 1 
				: another.getTime() == this.getTime() ? 0 : -1;
	}
}
