/*
 * ORM bean for the user table, holding only the row key _id and the user id; it defines no equals,
 * so instances compare by identity.
 */
package com.dallalix.truetouch.organization.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 组织架构中的用户，以 id 区分
 */
@Table(name = "user")
public class User {

	@Id
	@Column(name = "_id")
	private int _id;

	@Column(name = "id")
	private int id;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
