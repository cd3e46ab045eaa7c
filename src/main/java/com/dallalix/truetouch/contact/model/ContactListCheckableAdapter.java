/*
 * Adds a selection to ContactListAdapter. mCheckedList holds the picked contacts, and the set,
 * add, delete and toggle methods change it while holding the adapter's lock. getView ticks each
 * row's checkbox according to whether its contact is in that list, and getCheckedMoids turns the
 * selection into moids. Every membership test uses Contact.equals.
 */
package com.dallalix.truetouch.contact.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactListCheckableAdapter extends ContactListAdapter {

	/**
	 * Read only when a row is inflated. Rows that are recycled keep the layout they were built
	 * with, so changing this value affects only rows created afterwards.
	 */
	private boolean isGoneStatus = true;

	/**
	 * getCheckedList returns this live list rather than a copy, so a caller's edits change the
	 * selection directly.
	 */
	private List<Contact> mCheckedList = new ArrayList<Contact>();

	public ContactListCheckableAdapter(Context mContext) {
		super(mContext);
	}

	public ContactListCheckableAdapter(Context mContext, List<Contact> mList) {
		super(mContext,mList);
	}

	public boolean isGoneStatus() {
		return isGoneStatus;
	}

	public void setGoneStatus(boolean isGoneStatus) {
		this.isGoneStatus = isGoneStatus;
	}

	public List<Contact> getCheckedList(){
		return mCheckedList;
	}

	/**
	 * Returns null, not an empty list, when nothing is checked. Contacts without a moid are
	 * skipped, so three checked contacts with one of them lacking a moid give a list of two.
	 */
	public List<String> getCheckedMoids(){
		List<String> moids = null;
		if(mCheckedList==null || mCheckedList.isEmpty()){
			return moids;
		}
		moids = new ArrayList<String>();
		for(Contact c : mCheckedList){
			if(c==null){
				continue;
			}
			String moid = c.forceMoId();
			if(StringUtils.isNull(moid)){
				continue;
			}
			moids.add(moid);
		}
		return moids;
	}

	/**
	 * The list is cleared first, so a null or empty argument leaves the selection empty.
	 */
	synchronized public void setCheckedContacts(List<Contact> mChecked) {
		this.mCheckedList.clear();
		if(mChecked==null || mChecked.isEmpty()){
			return;
		}
		mCheckedList.addAll(mChecked);
	}

	/**
	 * Unlike addCheckedContact, this does not check for duplicates, so the same contact can end up
	 * in the list twice.
	 */
	synchronized public void addCheckedContacts(List<Contact> mChecked) {
		if(mChecked==null || mChecked.isEmpty()){
			return;
		}
		this.mCheckedList.addAll(mChecked);
	}

	synchronized public boolean addCheckedContact(Contact mChecked) {
		if(mChecked==null){
			return false;
		}
		if(mCheckedList.contains(mChecked)){
			return false;
		}
		return this.mCheckedList.add(mChecked);
	}

	public boolean isChecked(Contact contact){
		boolean bSelected = false;
		if(contact==null || mCheckedList.isEmpty()){
			return bSelected;
		}
		return mCheckedList.contains(contact);
	}

	/**
	 * removeAll drops every equal entry and returns true if anything was removed.
	 */
	synchronized public boolean delCheckedContacts(List<Contact> mChecked) {
		if(mChecked==null || mChecked.isEmpty()){
			return false;
		}
		return this.mCheckedList.removeAll(mChecked);
	}


	synchronized public boolean delCheckedContact(Contact mChecked) {
		if(mChecked==null){
			return false;
		}
		// List.remove drops only the first equal entry.
		return this.mCheckedList.remove(mChecked);
	}

	/**
	 * Removes the contact if it is already checked and adds it otherwise.
	 */
	synchronized public void toggleCheckContact(Contact mcontact){
		if(mcontact==null){
			return;
		}
		if(mCheckedList.contains(mcontact)){
			mCheckedList.remove(mcontact);
		}else{
			mCheckedList.add(mcontact);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// This method uses the plain tag while the parent class uses a keyed tag, so a view built
		// by the parent has a null plain tag and is inflated again here.
		if(convertView==null || convertView.getTag()==null){
			viewHolder = new ViewHolder();
			if(isGoneStatus){
				// Inflating with a null root ignores the layout params declared at the XML root.
				// The annotation silences lint's warning about this.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_checkbox_item_gonestatus, null );
			}else{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_checkbox_item, null);
			}
			viewHolder.mHeadImg     = (ImageView)convertView.findViewById(R.id.headPortrait);
			viewHolder.mStateImg    = (ImageView)convertView.findViewById(R.id.contactState);
			viewHolder.mNameTView   = (TextView)convertView.findViewById(R.id.nickname);
			viewHolder.mBriefTView  = (TextView)convertView.findViewById(R.id.introduction);
			viewHolder.mCheckBox    = (CheckBox)convertView.findViewById(R.id.cb);
			// Status-icon visibility is fixed once, when the row is inflated.
			if(isGoneStatus){
				viewHolder.mStateImg.setVisibility(View.GONE);
			}else{
				viewHolder.mStateImg.setVisibility(View.VISIBLE);
			}
			convertView.setTag(viewHolder);
		}else{
			 viewHolder = (ViewHolder) convertView.getTag();
		}
		final Contact contact = getItem(position);		
		if(contact==null ){
			return convertView;
		}	
		
		// This getView does not call the parent's getView. The head-image click set up below is an
		// empty listener, so tapping a head here opens no details.
		initViewHolder(viewHolder, contact);
		
		if(viewHolder.mCheckBox!=null){
			// The checkbox is set in both branches because a recycled row still carries the check
			// state of the contact it showed before.
			if(mCheckedList!=null && !mCheckedList.isEmpty() && mCheckedList.contains(contact)){
				viewHolder.mCheckBox.setChecked(true);
			}else{
				viewHolder.mCheckBox.setChecked(false);
			}
		}
		
		//头像点击事件
		viewHolder.mHeadImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

}
