/*
 * ORM bean for one department row. equals and hashCode use departmentId alone, so two instances
 * with different _id or names but the same departmentId count as the same element in a HashSet.
 */
package com.dallalix.truetouch.organization.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

/**
 * 组织架构中的部门，一个部门一行，以 departmentId 区分
 */
@Table(name = "department")
public class Department {

	/**
	 * Primary key column of the table; it plays no part in equality.
	 */
	@Id
	@Column(name = "_id")
	private int _id;

	@Column(name = "departmentId")
	private int departmentId;

	@Column(name = "departmentName")
	private String departmentName;

	/* 部门全路径 */
	@Column(name = "fullPath")
	private String fullPath;

	/* 在部门中的职位 */
	@Column(name = "deptPosition")
	private String deptPosition;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public void setDeptPosition(String deptPosition) {
		this.deptPosition = deptPosition;
	}

	/**
	 * A null argument fails the instanceof test and returns false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Department)) {
			return false;
		}
		return ((Department) o).departmentId == departmentId;
	}

	@Override
	public int hashCode() {
		return departmentId;
	}
}
