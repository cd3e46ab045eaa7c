/*
 * Base adapter holding a list of ContactH323 entries; subclasses supply the row views. The list
 * can be replaced, appended to, reduced one entry or several at a time, sorted and cleared. None
 * of these notify the view, so the caller must call notifyDataSetChanged afterwards. The mutating
 * methods and notifyDataSetChanged share the instance lock.
 */
package com.dallalix.truetouch.contact.modle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dallalix.truetouch.contact.bean.ContactH323;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TContactListH323Adapter extends BaseAdapter {

	protected Context mContext;
	
	protected List<ContactH323> mContacts;
	
	public TContactListH323Adapter(Context context) {
		this(context, null);
	}

	public TContactListH323Adapter(Context context, List<ContactH323> data) {
		this.mContext = context;
		mContacts = new ArrayList<ContactH323>();

		if (data != null && !data.isEmpty()) {
			mContacts.addAll(data);
		}
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Copies the given entries; null just clears the list.
	 */
	public synchronized void setContacts(List<ContactH323> data) {

		if (mContacts == null) {
			mContacts = new ArrayList<ContactH323>();
		}else{
			mContacts.clear();
		}
		
		if (data != null) {
			mContacts.addAll(data);
		}
	}
	
	/**
	 * Appends everything given without checking for duplicates, so the same entry can appear more
	 * than once.
	 */
	public synchronized void addContacts(List<ContactH323> data) {
		if (mContacts == null) {
			mContacts = new ArrayList<ContactH323>();
		}
		
		if (data != null && !data.isEmpty()) {
			mContacts.addAll(data);
		}
	}
	
	/**
	 * Removes only the first element equal to data; a null argument does nothing.
	 */
	public synchronized void delContact(ContactH323 data) {
		if (data != null) {
			if (mContacts == null) {
				mContacts = new ArrayList<ContactH323>();
			}
			
			if (data != null ) {
				mContacts.remove(data);
			}
		}
	}
	
	/**
	 * removeAll drops every element equal to any entry in data, including repeats.
	 */
	public synchronized void delContact(List<ContactH323> data) {
		if (mContacts == null) {
			mContacts = new ArrayList<ContactH323>();
		}
		
		if (data != null && !data.isEmpty()) {
			mContacts.removeAll(data);
		}
	}

	@Override
	public int getCount() {
		return (mContacts != null && !mContacts
				.isEmpty()) ? mContacts.size() : 0;
	}

	@Override
	public ContactH323 getItem(int position) {
		return (mContacts != null
				&& !mContacts.isEmpty()
				&& position >= 0 && position < mContacts.size()) ? mContacts
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	protected abstract View createConvertView(View convertView, ViewGroup parent);

	public void cleanup() {
		if (mContacts != null && !mContacts.isEmpty()) {
			mContacts.clear();
		}
	}
	
	/**
	 * 排序
	 */
	public void sort() {
		// Orders by ContactH323's own compareTo; an empty list is left untouched.
		if (mContacts != null && !mContacts.isEmpty()) {
			Collections.sort(mContacts);
		}
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
}
