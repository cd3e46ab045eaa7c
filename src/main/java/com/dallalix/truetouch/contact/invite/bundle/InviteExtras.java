/*
 * Mutable bag of invite options: the invite type, an extra key, three boolean flags, moIds and
 * states to filter out, and moIds already in the conference. Getters for the key and the two
 * filter lists never return null: the key falls back to an empty string and each filter list is
 * created empty on first read and kept. Because that list is stored, items a caller adds to the
 * returned list stay in this object. The joined-moIds list has no such default and reads as null
 * until set.
 */
package com.dallalix.truetouch.contact.invite.bundle;

import com.dallalix.truetouch.contact.invite.constant.EmInviteType;

import java.util.ArrayList;
import java.util.List;

/**传递数据
 *	@see [InviteExtras]
 */
public class InviteExtras {

	/**默认，其它
	 * {@link EmInviteType}
	 */
	private EmInviteType type;
	/** 扩展参数Key 
	 */
	private String extraKey;

	/**是否搜索组织架构
	 */
	private boolean isSearch4Organization;
	
	/**是否电话呼叫
	 */
	private boolean isInvitePhone;
	
	/**是否过滤电话联系人
	 */
	private boolean isFilterPhone;

	/**过滤联系人人的MoId
	 */
	private List<String> filterMoids;
	
	/**过滤联系人人的emcsconftermstate
	 */
	private List<Integer> filterState;
	
	/**已入会成员moid
	 */
	private List<String> hasJoindedMoids;
	
	
	public EmInviteType getType() {
		return type;
	}

	public void setType(EmInviteType type) {
		this.type = type;
	}

	public String getExtraKey() {
		// A null key reads as "" while the field itself stays null.
		return extraKey != null ? extraKey : "";
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}

	public List<String> getFilterMoids() {
		if(null == filterMoids){
			// The new list is stored back so additions through the getter persist;
			// setFilterMoids(null) makes the next read create a fresh empty list.
			filterMoids = new ArrayList<String>();
		}
		return filterMoids;
	}

	public void setFilterMoids(List<String> filterMoids) {
		this.filterMoids = filterMoids;
	}

	public List<Integer> getFilterState() {
		if(null == filterState){
			// Same lazy creation and storing as getFilterMoids.
			filterState = new ArrayList<Integer>();
		}
		return filterState;
	}

	public void setFilterState(List<Integer> filterState) {
		this.filterState = filterState;
	}
	
	public boolean isSearch4Organization() {
		return isSearch4Organization;
	}

	public void setSearch4Organization(boolean isSearch4Organization) {
		this.isSearch4Organization = isSearch4Organization;
	}

	public boolean isInvitePhone() {
		return isInvitePhone;
	}

	public void setInvitePhone(boolean isInvitePhone) {
		this.isInvitePhone = isInvitePhone;
	}

	public boolean isFilterPhone() {
		return isFilterPhone;
	}

	public void setFilterPhone(boolean isFilterPhone) {
		this.isFilterPhone = isFilterPhone;
	}

	public List<String> getHasJoindedMoids() {
		// Unlike the filter lists, this returns null when never set.
		return hasJoindedMoids;
	}

	public void setHasJoindedMoids(List<String> hasJoindedMoids) {
		this.hasJoindedMoids = hasJoindedMoids;
	}
}
