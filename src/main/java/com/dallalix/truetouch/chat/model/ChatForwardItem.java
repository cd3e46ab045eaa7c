/*
 * Wraps one forward target, either a Contact or a ChatroomMembers, in a single Object field. The
 * isContact flag chooses which typed getter may return it. Each getter returns null unless the
 * flag agrees with the object's actual type.
 */
package com.dallalix.truetouch.chat.model;

import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.contact.bean.Contact;

/**
 * 消息转发选人Item
 */
public class ChatForwardItem {
	
    private Object obj;
	/**
	 * Must be set to agree with obj. With the default false, getContact returns null even when obj
	 * holds a Contact.
	 */
	private boolean isContact;

	public ChatForwardItem() {

	}

	public Object getObj() {
		return obj;
	}

	
	/**
	 * Returns the Contact only when isContact is true and obj is a Contact. Otherwise it returns
	 * null.
	 */
	public Contact getContact() {
		
		Contact contact = null;
		
		
		if (isContact && obj instanceof Contact) {
			contact = (Contact) obj;
		}
		
		
		return contact;
	}
	
	
	/**
	 * Returns the member only when isContact is false and obj is a ChatroomMembers. Otherwise it
	 * returns null.
	 */
	public ChatroomMembers getChatroomMember() {
		ChatroomMembers chatroomMembers = null;
		
		if (!isContact && obj instanceof ChatroomMembers) {
			chatroomMembers = (ChatroomMembers) obj;
		}
		
		return chatroomMembers;
	}

	
	public void setObj(Object obj) {
		this.obj = obj;
	}


	public boolean isContact() {
		return isContact;
	}

	
	public void setContact(boolean isContact) {
		this.isContact = isContact;
	}

}
