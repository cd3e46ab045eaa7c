/*
 * Pairs a list of contact groups with a list of contact lists.
 */
package com.dallalix.truetouch.contact.bean;

import com.dallalix.truetouch.contactgroup.bean.ContactGroup;

import java.util.List;

public class ContactItem {

	public List<ContactGroup> groups;
	
	public List<List<Contact>> contacts; 
}
