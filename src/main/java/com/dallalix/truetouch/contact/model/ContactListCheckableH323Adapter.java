/*
 * Adds a selection of ContactH323 items on top of ContactListH323Adapter. mCheckedList is changed
 * while holding the adapter's lock and is read by getView to set each row's checkbox.
 * getCheckedE164s turns the selection into E164 strings. Membership tests use ContactH323.equals.
 */
package com.dallalix.truetouch.contact.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactListCheckableH323Adapter extends ContactListH323Adapter {
	
	/**
	 * Live list. getCheckedList hands out this same object, so a caller's edits change the
	 * selection.
	 */
	private List<ContactH323> mCheckedList = new ArrayList<ContactH323>();
	
	public ContactListCheckableH323Adapter(Context context,List<ContactH323> contactList){
		super(context,contactList);
	}
	
	public ContactListCheckableH323Adapter(Context context){
		super(context);
	}
	
	public List<ContactH323> getCheckedList(){
		return mCheckedList;
	}
	
	/**
	 * Returns null when nothing is checked. Entries with no E164 are skipped, so two checked items
	 * with one lacking an E164 give a list of one.
	 */
	public List<String> getCheckedE164s(){
		List<String> moids = null;
		if(mCheckedList==null || mCheckedList.isEmpty()){
			return moids;
		}
		moids = new ArrayList<String>();
		for(ContactH323 c : mCheckedList){
			if(c==null){
				continue;
			}
			String moid = c.getE164();
			if(StringUtils.isNull(moid)){
				continue;
			}
			moids.add(moid);
		}
		return moids;
	}
	
	synchronized public void setCheckedContacts(List<ContactH323> mChecked){
		this.mCheckedList.clear();
		if(mChecked==null || mChecked.isEmpty()){
			return;
		}
		mCheckedList.addAll(mChecked);
	}
	
	/**
	 * No duplicate check is made, unlike addCheckedContact, which returns false for a contact that
	 * is already present.
	 */
	synchronized public void addCheckedContacts(List<ContactH323> mChecked){
		if(mChecked==null || mChecked.isEmpty()){
			return;
		}
		this.mCheckedList.addAll(mChecked);
	}
	
	synchronized public boolean addCheckedContact(ContactH323 mChecked){
		if(mChecked==null){
			return false;
		}
		if(mCheckedList.contains(mChecked)){
			return false;
		}
		return this.mCheckedList.add(mChecked);
	}
	
	public boolean isChecked(ContactH323 contact){
		boolean bSelected = false;
		if(contact==null || mCheckedList.isEmpty()){
			return bSelected;
		}
		return mCheckedList.contains(contact);
	}
	
	/**
	 * removeAll drops every equal entry and returns true only if something was removed.
	 */
	synchronized public boolean delCheckedContacts(List<ContactH323> mChecked){
		if(mChecked==null || mChecked.isEmpty()){
			return false;
		}
		return this.mCheckedList.removeAll(mChecked);
	}
	
	
	synchronized public boolean delCheckedContact(ContactH323 mChecked){
		if(mChecked==null){
			return false;
		}		
		return this.mCheckedList.remove(mChecked);
	} 
	
	/**
	 * Removes the item if it is already checked and adds it otherwise.
	 */
	synchronized public void toggleCheckContact(ContactH323 mcontact){
		if(mcontact==null){
			return;
		}
		if(mCheckedList.contains(mcontact)){
			mCheckedList.remove(mcontact);
		}else{
			mCheckedList.add(mcontact);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only the plain tag is checked, so views built by the parent class, which uses a keyed
		// tag, are inflated again.
		if(convertView==null || convertView.getTag()==null){		    		   
			viewHolder = new ViewHolder();
			// mHeadImg is not looked up here, so the parent's initViewHolder skips its head-image
			// click listener for these rows.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_checkbox_item_h323, null); 
			viewHolder.mNameTView   = (TextView)convertView.findViewById(R.id.nickname);
			viewHolder.mBriefTView  = (TextView)convertView.findViewById(R.id.introduction);
			viewHolder.mCheckBox    = (CheckBox)convertView.findViewById(R.id.cb);
			convertView.setTag(viewHolder);
		}else{
		    viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final ContactH323 contact = getItem(position);
		if(contact==null ){
			return convertView;
		}
		
		initViewHolder(viewHolder, contact);
		if(viewHolder.mCheckBox!=null){
			// The checkbox is set in both branches so a recycled row does not keep the previous
			// item's state.
			if(mCheckedList!=null && !mCheckedList.isEmpty() && mCheckedList.contains(contact)){
				viewHolder.mCheckBox.setChecked(true);
			}else{
			    viewHolder.mCheckBox.setChecked(false);
			}
		}
		
		return convertView;
	}
}
