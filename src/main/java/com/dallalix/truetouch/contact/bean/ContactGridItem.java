/*
 * Wraps a Contact as a grid cell on top of PEditableContactGridItem, using the inherited mContact.
 * Cells are equal when the jids from getJid match. The static comparator orders cells by contact
 * status and then by pinyin name, and getContact never hands a placeholder cell a null contact.
 */
package com.dallalix.truetouch.contact.bean;

import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

import java.util.Comparator;

public class ContactGridItem extends PEditableContactGridItem {

	@Override
	public int getViewCount() {
		return 5;
	}

	@Override
	public boolean equals(Object obj) {
		try 
        {
			// A non-ContactGridItem argument fails the cast, which is caught and gives false; an
			// empty jid never equals anything.
			ContactGridItem contact = (ContactGridItem) obj;
            return contact != null && !StringUtils.isNull(contact.getJid()) && contact.getJid().equals(getJid());
        } 
        catch (Exception e) 
        {
        }
        
        return false;
	}
	
	
	/**
	 *  Contacts such as the Creator/normal
	 */
	public static final int NORMAL_AND_ISCREATOR = 4;
	
	/**
	 * Lower status values sort first, and equal statuses fall back to pinyin order of getName.
	 * Because getStatus is used, telephone and FXO contacts count as online here. Any exception
	 * gives 0.
	 */
	public static Comparator<? super ContactGridItem> sort = new Comparator<ContactGridItem>(){

		@Override
		public int compare(ContactGridItem lhs, ContactGridItem rhs) {
			// Items that are null or have a null contact sort first; two such items compare equal.
			if(lhs == null || rhs == null || rhs.mContact == null || lhs.mContact == null)
				return (lhs == null || lhs.mContact == null ? 0 : 1) - (rhs == null || rhs.mContact == null ? 0 : 1);
			
			try 
			{
				
				if(rhs.mContact.getStatus() == lhs.mContact.getStatus())
				{
					// Consistent status
					
					return new PinyinComparator(false).compare(lhs.mContact.getName(), rhs.mContact.getName());
				}
				else
				{
					if(rhs.mContact.getStatus() < lhs.mContact.getStatus())
						return 1;
					
					return -1;
				}	
			} 
			catch (Exception e) 
			{
				return 0;
			}
		}
	};
	
	@Override
	public Contact getContact() {
		// Add, delete and extra cells get a fresh empty Contact when none is set, so they never
		// return null; ordinary cells return mContact as is, which can be null.
		return isAddView() || isDelView() || isExtraView() ? 
			mContact == null ? new Contact() : mContact 
			: mContact;
	}

	@Override
	public int compareTo(PContactGridItem another) {
		return super.compareTo(another);
	}
}
