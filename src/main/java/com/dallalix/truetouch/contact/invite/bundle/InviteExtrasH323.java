/*
 * Invite options for the H323 flow: the invite type, an extra key, and a list of E164 numbers to
 * filter out. The filter list is created empty on first read and stored, so items added through
 * the getter persist.
 */
package com.dallalix.truetouch.contact.invite.bundle;

import com.dallalix.truetouch.contact.invite.constant.EmInviteType;

import java.util.ArrayList;
import java.util.List;

/**传递数据
 *	@see [InviteExtrasH323]
 */
public class InviteExtrasH323 {

	/**默认，其它
	 * {@link EmInviteType}
	 */
	private EmInviteType type;
	/** 扩展参数Key 
	 */
	private String extraKey;

	/**过滤联系人人的E164
	 */
	private List<String> filterE164s;
	
	
	public EmInviteType getType() {
		return type;
	}

	public void setType(EmInviteType type) {
		this.type = type;
	}

	public String getExtraKey() {
		// Returns null when unset, unlike InviteExtras.getExtraKey, which falls back to "".
		return extraKey;
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}

	public List<String> getFilterE164s() {
		if(null == filterE164s){
			// Stored after creation so callers can add to the returned list directly.
			filterE164s = new ArrayList<String>();
		}
		return filterE164s;
	}

	public void setFilterE164s(List<String> filterE164s) {
		this.filterE164s = filterE164s;
	}
	
	
}
