/*
 * Keeps a process-wide list of Contact objects that the rest of the app can add to, look up,
 * update and clear. The add methods append a contact only when contains() finds no equal entry.
 * The lookups scan the list in order and return the first entry whose jid, E164 or moid equals the
 * argument. updateContactDetail finds an entry through the jid lookup and rewrites its name,
 * description and initials in place, so any holder of that same Contact object sees the change.
 */
package com.dallalix.truetouch.contact.manager;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PingYinUtil;

import java.util.ArrayList;

/**
 * Process-wide cache of contacts from outside the contact list. Every accessor
 * locks on the class. The add methods keep at most one entry per Contact, as
 * judged by equals().
 */
public class NonContactManager {
	/**
	 * Public shared list. Each method checks it for null first, so a null field turns the adds
	 * into no-ops and makes the lookups return null.
	 */
	public static ArrayList<Contact> mContactList = new ArrayList<Contact>();

	public static synchronized void addNonContact(Contact contact) {
		if(null==mContactList){
			return;
		}
		if (!mContactList.contains(contact)) {
		    mContactList.add(contact);
		}

	}
	
	/**
	 * Builds a Contact from a MemberInfo. The display name fills both the mark name and the real
	 * name, and the brief fills the description.
	 */
	synchronized private static void addNonContact(MemberInfo memberInfo) {
		Contact contact = new Contact();
		contact.setJid(memberInfo.getJid());
		contact.setMoId(memberInfo.getMoId());
		contact.setMarkName(memberInfo.getDisplayName());
		contact.setRealName(memberInfo.getDisplayName());
		contact.setDescription(memberInfo.getBrief());
		// The initials are taken from the real name, so this line has to come after setRealName.
		contact.setFirstSpellRealName(PingYinUtil.converterToFirstSpell(contact.getRealName()));
		if(null==mContactList){
			return;
		}
		// contains() relies on Contact.equals, so whether an entry counts as a duplicate depends
		// on that equality and not on the jid alone.
		if (!mContactList.contains(contact)) {
		    mContactList.add(contact);
		}

	}

	/**
	 * Returns true only when a cached contact with the member's jid already exists and has been
	 * refreshed. It never adds an entry, and it returns false for a null member or an unknown jid.
	 */
	synchronized public static boolean  updateContactDetail(MemberInfo memberInfo){
		boolean bAdded = false;
		if(null==memberInfo){
			return bAdded;
		}
		// The lookup takes the same class lock, which is re-entrant, so calling it while this
		// method holds the lock is allowed.
		Contact tempContact = getNonContactByJid(memberInfo.getJid());
		if (tempContact != null) {
			tempContact.setRealName(memberInfo.getDisplayName());
			tempContact.setDescription(memberInfo.getBrief());
			// The initials are recomputed after the new real name is set, so they stay in step
			// with it.
			tempContact.setFirstSpellRealName(PingYinUtil.converterToFirstSpell(tempContact.getRealName()));
			bAdded = true;
        }
		return bAdded;
	}

	public static synchronized void updateContactState(String jid, int state) {
		if (StringUtils.isNull(jid)) {
			return;
		}
		getNonContactByMoid(jid);
	}

	/**
	 * Linear scan that skips null entries and entries whose jid StringUtils.isNull flags. An empty
	 * argument or an empty list returns null without scanning.
	 */
	synchronized public static Contact getNonContactByJid(String jid) {
		if (StringUtils.isNull(jid)) {
			return null;
		}
		if(null==mContactList||mContactList.isEmpty()){
			return null;
		}
		Contact contact = null;
		for (int i = 0; i < mContactList.size(); i++) {
			contact = mContactList.get(i);
			if ((contact != null) && !StringUtils.isNull(contact.getJid()) && jid.equals(contact.getJid())){
				return contact;
			}
		}
		return null;
	}
	
	/**
	 * Same first-match scan as the jid lookup, comparing the E164 field.
	 */
	synchronized public static Contact getNonContactByE164(String e164) {
		if (StringUtils.isNull(e164)) {
			return null;
		}
		if(null==mContactList||mContactList.isEmpty()){
			return null;
		}
		Contact contact = null;
		for (int i = 0; i < mContactList.size(); i++) {
			contact = mContactList.get(i);
			if ((contact != null) && !StringUtils.isNull(contact.getE164()) && e164.equals(contact.getE164())){
				return contact;
			}
		}
		return null;
	}

	/**
	 * Same first-match scan, comparing the moid field.
	 */
	synchronized public static Contact getNonContactByMoid(String moid) {
		if (StringUtils.isNull(moid)) {
			return null;
		}
		if(null==mContactList||mContactList.isEmpty()){
			return null;
		}
		Contact contact = null;
		for (int i = 0; i < mContactList.size(); i++) {
			contact = mContactList.get(i);
			if ((contact != null) && !StringUtils.isNull(contact.getMoId()) && moid.equals(contact.getMoId())){
				return contact;
			}
		}
		return null;
	}

		
	
    synchronized public static void setAllContactsOffline(){
		if(null==mContactList||mContactList.isEmpty()){
			return;
		}
    	Contact contact = null;
    	for(int i=0; i<mContactList.size(); i++){
    		contact = mContactList.get(i);
    	}
    }
    
    synchronized public static void setAllContactsONline(){
    	if(null==mContactList||mContactList.isEmpty()){
			return;
		}
    	Contact contact = null;
    	for(int i=0; i<mContactList.size(); i++){
    		contact = mContactList.get(i);
    	}
    }
    
    /**
     * Empties the existing list object rather than replacing it, so code holding a reference to
     * mContactList sees it empty.
     */
    public static synchronized void clearALlNonContacts(){
    	if(null!=mContactList){
    		mContactList.clear();
    	}
    }

}
