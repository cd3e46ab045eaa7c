/*
 * ORM-mapped row of the contactgroups table, holding a group's name, sn, level, parent sn and its
 * contacts, which are related through the GroupSn column. Each getter swaps a null field for "" or
 * an empty list and stores it, so callers never receive null. equals and hashCode both use only
 * the sn. Sorting orders groups by the pinyin of their names.
 */
package com.dallalix.truetouch.contactgroup.bean;

import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Relations;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

import java.util.ArrayList;
import java.util.List;

@Table(name="contactgroups")
public class ContactGroup implements Comparable<ContactGroup> {
    
	@Id
    @Column(name="_id")
    private int _id;//数据库id

	@Column(name="Groupname")//key
    private String groupName;//组名名字

	@Column(name="GroupSn")
    private String groupSn;//组id

	@Column(name="GroupLevel")
    private String groupLevel;//组级别

	@Column(name="ParentGroupSn")
    private String parentGroupSn;//父节点id
    
	/**
	 * Declared as one-to-many on the GroupSn foreign key, so each Contact belongs to the group
	 * whose sn it carries.
	 */
	@Relations(name = "contactlist", type = "one2many", foreignKey = "GroupSn", action="query_insert")
    private List<Contact> contactlist;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getGroupName() {
		if(groupName == null)
			groupName = "";
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupSn() {
		if(groupSn == null)
			groupSn = "";
		return groupSn;
	}

	public void setGroupSn(String groupSn) {
		this.groupSn = groupSn;
	}

	public String getGroupLevel() {
		if(groupLevel == null)
			groupLevel = "";
		return groupLevel;
	}

	public void setGroupLevel(String groupLevel) {
		this.groupLevel = groupLevel;
	}

	public String getParentGroupSn() {
		if(parentGroupSn == null)
			parentGroupSn = "";
		return parentGroupSn;
	}

	public void setParentGroupSn(String parentGroupSn) {
		this.parentGroupSn = parentGroupSn;
	}

	/**
	 * Creates and keeps an empty list on first access, so callers can add to the returned list
	 * directly.
	 */
	public List<Contact> getContactlist() {
		
		if(contactlist == null)
			contactlist = new ArrayList<Contact>();
		
		return contactlist;
	}

	public void setContactlist(List<Contact> contactlist) {
		this.contactlist = contactlist;
	}

	@Override
	public int compareTo(ContactGroup another) {
		// the group with sn "1" always sorts last
		int result = -1;
		// A null argument gives -1. If both groups have sn "1", the first check wins and -1 is
		// returned.
		if(another != null) {
			
			if(StringUtils.isEquals(String.valueOf(1), another.getGroupSn())) {
				return -1;
			}
			
			if(StringUtils.isEquals(String.valueOf(1), getGroupSn())) {
				return 1;
			}
			
			// A missing name on the other group puts this one after it, and a missing own name
			// puts this one first. If both names are missing the result is 1.
			if(StringUtils.isNull(another.getGroupName()))
				result = 1;
			else if(StringUtils.isNull(getGroupName()))
				result = -1;
			else {
				// A new PinyinComparator is built on every comparison.
				result = new PinyinComparator(false).compare(getGroupName(), another.getGroupName());
			}
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null) {
			// Equal when the sns match. The getters turn a null sn into "", so null and "" count
			// as the same sn.
			ContactGroup other = (ContactGroup) o;
			if(other.getGroupSn().equals(this.getGroupSn()))
				result = true;
		}

		return result;
	}

	@Override
	public String toString() {
		// Falls back to Object's default string when the raw name field is null or empty.
		return StringUtils.isNull(groupName)?super.toString():groupName;
	}

	@Override
	public int hashCode() {
		int code = 0;
		try {
			// Hashes the sn alone, as equals compares; a null sn hashes as 0, like "". Falls back to
			// the identity hash if the helper throws.
			code = HashCodeHelper.getInstance().appendObj(groupSn).getHashCode();
		} catch (Exception e) {
			code = super.hashCode();
		}
		
		return code;
	}
}
