/*
 * Public-field holder pairing a search key with a total user count and the list of matching
 * Contact results.
 */
package com.dallalix.truetouch.contact.invite.bean;

import com.dallalix.truetouch.contact.bean.Contact;

import java.util.List;

public class ContactSearch {

	public String mKey;
	
	public int mTotalUserNum;
	
	public List<Contact> mContactArr;
}
