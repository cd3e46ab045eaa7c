/*
 * Lighter row type mapped to the same contactgroups table, with only the id, the name and an int
 * sn, and no contact relation. Its getters return fields as stored, so the name may be null.
 * equals and hashCode use only the int sn, and the order goes by name.
 */
package com.dallalix.truetouch.contactgroup.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

@Table(name="contactgroups")
public class ContactGroupH323 implements Comparable<ContactGroupH323>{

    /**
     * Two fixed sn values, 1 and 2. No method in this class refers to them.
     */
    public static final int onlineGsn = 1;
    public static final int localGsn = 2;
    
	@Id
    @Column(name="_id")
    private int _id;//数据库id

	@Column(name="Groupname")//key
    private String groupName;//组名名字

	@Column(name="GroupSn")
    private int groupSn;//组id

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGroupSn() {
		return groupSn;
	}

	public void setGroupSn(int groupSn) {
		this.groupSn = groupSn;
	}

	/**
	 * Same name ordering as ContactGroup with no special sn: a null argument gives -1, and empty
	 * names go before named ones.
	 */
	@Override
	public int compareTo(ContactGroupH323 another) {
		int result = -1;
		if(another != null) {
			
			if(StringUtils.isNull(another.getGroupName()))
				result = 1;
			else if(StringUtils.isNull(getGroupName()))
				result = -1;
			else
				result = new PinyinComparator(false).compare(getGroupName(), another.getGroupName());
		}
		return result;
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null) {
			ContactGroupH323 other = (ContactGroupH323) o;
			// Compares primitive sns, so two rows that both keep the default sn of 0 are equal.
			if(other.getGroupSn() == this.getGroupSn())
				result = true;
		}

		return result;
	}

	@Override
	public String toString() {
		return StringUtils.isNull(groupName)?super.toString():groupName;
	}

	@Override
	public int hashCode() {
		int code = 0;
		try {
			// Hashes the boxed sn alone, as equals compares. Falls back to the identity hash if
			// the helper throws.
			code = HashCodeHelper.getInstance().appendObj(groupSn).getHashCode();
		} catch (Exception e) {
			code = super.hashCode();
		}
		
		return code;
	}
}
