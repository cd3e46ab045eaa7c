/*
 * Base adapter holding a list of Contacts for list screens; subclasses build the row views.
 * setContacts replaces the list, addContacts merges into it, sort orders it and cleanup empties
 * it. None of these call notifyDataSetChanged, so the caller must do so afterwards. setContacts,
 * addContacts and notifyDataSetChanged share the instance lock.
 */
package com.dallalix.truetouch.contact.modle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactSort;
import com.pc.imgs.download.PcImageDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TContactListAdapter extends BaseAdapter {

	protected Context mContext;
	
	protected List<Contact> mContacts;

	/**
	 * One image downloader per adapter, created from the same context and available to subclasses.
	 */
	protected PcImageDownloader mImageDownloader;
	
	public TContactListAdapter(Context context) {
		this(context, null);
	}

	public TContactListAdapter(Context context, List<Contact> data) {
		this.mContext = context;
		mContacts = new ArrayList<Contact>();
		mImageDownloader = new PcImageDownloader(context);

		if (data != null && !data.isEmpty()) {
			mContacts.addAll(data);
		}
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Copies the given contacts into the adapter's own list; null just clears it.
	 */
	public synchronized void setContacts(List<Contact> data) {

		if (mContacts == null) {
			mContacts = new ArrayList<Contact>();
		}else{
			mContacts.clear();
		}
		
		if (data != null) {
			mContacts.addAll(data);
		}
	}
	
	public int getContactSize() {
		if (mContacts == null) {
			return 0;
		}
		
		return mContacts.size();
	}
	
	/**
	 * Skips null entries and any contact already present by equals. Because each check runs
	 * against the growing list, duplicates within data itself are also dropped.
	 */
	public synchronized void addContacts(List<Contact> data) {
		if (mContacts == null) {
			mContacts = new ArrayList<Contact>();
		}
		
		if (data != null && !data.isEmpty()) {
			for (Contact iContact : data) {
				if (iContact != null && !mContacts.contains(iContact)) {
					mContacts.add(iContact);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return (mContacts != null && !mContacts
				.isEmpty()) ? mContacts.size() : 0;
	}

	@Override
	public Contact getItem(int position) {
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
	public void sort(boolean sortByStatus) {
		// With sortByStatus, the sort uses Contact's own compareTo ordering; otherwise it uses
		// ContactSort.sort4Name. An empty list is left untouched.
		if (mContacts != null && !mContacts.isEmpty()) {
			if (sortByStatus) {
				Collections.sort(mContacts);
			}else {
				Collections.sort(mContacts, ContactSort.sort4Name);
			}
		}
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
}
