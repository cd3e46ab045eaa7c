/*
 * Holds one cell of a conference member grid: a member's display data plus a view-type code that
 * marks special cells. compareTo orders items by name alone when this item is H.323. Otherwise it
 * orders by online status, then puts FXO or telephone members first, then compares names. Items
 * turn into a Contact only when they aren't H.323, and equality and hashing rely on moid alone.
 */
package com.dallalix.truetouch.vconf.bean;

import com.dallalix.kdv.mt.mtapi.bean.TMtAlias;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

public class VConfGridItem implements Comparable<VConfGridItem> {

	public final static int PHONE_VIEW = 5;
	public final static int VEDIO_VIEW = 4;
	
	public int viewType;
	
	public String name;
	public int  onlineSatus;
	public EmMtMemberType memberType;
	public String portraitUrl;
	public String moid;
	public String e164;
	public boolean isH323;
	public TMtAlias alias;
	public int  byMcuNo;
	public int  byTerNo;
	
	/**
	 * Returns null for H.323 items. Otherwise memberType must be set because its ordinal is read,
	 * and the jid is derived from moid.
	 */
	public Contact createContact(){
		Contact contact = null;
		if (!isH323) {
			contact = new Contact();
			contact.setMoId(moid);
			contact.setE164(e164);
			contact.setRealName(name);
			contact.setPortraitUrl(portraitUrl);
			contact.setMemberType(memberType.ordinal());
			contact.setJid(Jid2MoidManager.moid2Jid(moid));
		}
		return contact;
	}
	
	/**
	 * Counts view types 0 through PHONE_VIEW, so 5 + 1 = 6; a higher type code would need this
	 * changed.
	 */
	public int getViewCount(){
		return PHONE_VIEW + 1;
	}
	
	/**
	 * Codes 1 to 3 are the ones VConfInfoGridItem names ADD_VIEW, DEL_VIEW and EXTRA_VIEW.
	 */
	public boolean isAddView(){
		return viewType==1;
	}
	
	public boolean isDelView(){
		return viewType==2;
	}
	
	public boolean isExtraView(){
		return viewType==3;
	}
	
	public boolean isVedioView(){
		return viewType==VEDIO_VIEW;
	}
	
	public boolean isPhoneView(){
		return viewType==PHONE_VIEW;
	}

	@Override
	public int compareTo(VConfGridItem another) {
		int result = 0;
		if (this != another) {
			if (another == null) {
				result = -1;
			} else {
				if (isH323) {
					result = compareToName(name, another.name);
				} else {
					try {
					    if (another.onlineSatus == onlineSatus) {
					        if (another.memberType == memberType) {
					            result = compareToName(name, another.name);
					        } else {
					            // When exactly one side is FXO or telephone, that side sorts
					            // first; when both or neither are, names decide.
					            if (((another.memberType == EmMtMemberType.EM_MEMBER_FXO)
					                    || (another.memberType == EmMtMemberType.EM_MEMBER_TELEPHONE))
					                    && (memberType != EmMtMemberType.EM_MEMBER_FXO)
					                    && (memberType != EmMtMemberType.EM_MEMBER_TELEPHONE)) {
					                result = 1;
					            } else if (((memberType == EmMtMemberType.EM_MEMBER_FXO)
					                    || (memberType == EmMtMemberType.EM_MEMBER_TELEPHONE))
					                    && (another.memberType != EmMtMemberType.EM_MEMBER_FXO)
					                    && (another.memberType != EmMtMemberType.EM_MEMBER_TELEPHONE)) {
					                result = -1;
					            } else {
					                result = compareToName(name, another.name);
					            }
					        }
					    } else {
					        // A lower onlineSatus sorts first: if this has 1 and another has 0,
					        // the result is 1, placing this after.
					        result = another.onlineSatus < onlineSatus ? 1 : -1;
					    }
				    } catch (Exception ignore) { }
				}
			}
		}
		return result;
	}
	
	/**
	 * Equal names give 0. A name that StringUtils.isNull flags sorts after a real one, and
	 * otherwise PinyinComparator decides.
	 */
	private int compareToName(String nameSelf, String nameOther){
		if (StringUtils.equals(nameSelf, nameOther)) {
			return 0;
		}
		if (StringUtils.isNull(nameOther)) {
			return -1;
		}else if(StringUtils.isNull(nameSelf)){
			return 1;
		}
		return new PinyinComparator(false).compare(nameSelf, nameOther);
	}

	@Override
	public boolean equals(Object o) {
	    try {
	        VConfGridItem other = (VConfGridItem) o;
	        if (other != null && !StringUtils.isNull(other.moid)) {
	            return other.moid.equals(moid);
	        }
	    } catch (Exception e) { }
		return false;
	};

	@Override
	public int hashCode() {
		return moid != null ? moid.hashCode() : 0;
	}
	
}
