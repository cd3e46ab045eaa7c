/*
 * Maps one key/value row of the t_sys_sequence table; both key and value are strings, so any
 * numeric use of the value needs parsing outside this class, and _id is the annotated key.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

@Table(name = "t_sys_sequence")
public class TSysSequence {

	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "seq_key")
	private String seqkey;
	@Column(name = "seq_value")
	private String seqvalue;
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getSeqkey() {
		return seqkey;
	}
	public void setSeqkey(String seqkey) {
		this.seqkey = seqkey;
	}
	public String getSeqvalue() {
		return seqvalue;
	}
	public void setSeqvalue(String seqvalue) {
		this.seqvalue = seqvalue;
	}
	
}
