/*
 * Backs an Android list of chat room members with its own list of Contact objects, drawing each
 * row as a head portrait and a name. The constructor and setData copy the caller's list, getData
 * hands back that internal list itself, and delData removes entries by jid. None of these call
 * notifyDataSetChanged, so the list only redraws after the caller triggers it. getView highlights
 * the creator only when that contact sits at position 0.
 */
package com.dallalix.truetouch.chatroom.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.utils.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends BaseAdapter {

	private Context mContext;
	private List<Contact> mContactList;
	private String mCreator;
	private PcImageDownloader mImageDownLoader;

	public MembersAdapter(Context _Context, List<Contact> _ContactList) {
		mContext = _Context;
		// Copies the given list, so later changes to the caller's list do not reach the adapter;
		// null gives an empty list.
		mContactList = new ArrayList<Contact>();
		if (_ContactList != null && !_ContactList.isEmpty()) {
			mContactList.addAll(_ContactList);
		}
		mImageDownLoader = new PcImageDownloader(mContext);
		mImageDownLoader.setDir(new TTPathManager().getHeadDir());
	}
	
	public void setCreator(String creator) {
		mCreator = creator;
	}

	public void setData(List<Contact> _ContactList) {
		mContactList.clear();
		if (_ContactList != null && !_ContactList.isEmpty()) {
			mContactList.addAll(_ContactList);
		}
	}

	/**
	 * Returns the internal list, not a copy, so edits to it change what the adapter shows.
	 */
	public List<Contact> getData() {
		return mContactList;
	}
	
	/**
	 * Skips null contacts and empty moids, keeping list order.
	 */
	public List<String> getMoidsFromData() {
		List<String> moids = new ArrayList<String>();
		if (mContactList != null && !mContactList.isEmpty()) {
			for (Contact c : mContactList) {
				if (c != null) {
					String moid = c.getMoId();
					if (!TextUtils.isEmpty(moid)) {
						moids.add(c.getMoId());
					}
				}
			}
		}
		return moids;
	}
	
	public boolean delData(List<String> jids) {
		boolean isSuccess = false;
		if (jids == null || jids.isEmpty()) {
			return isSuccess;
		}
		
		// A single jid goes through delData(String), which removes only the first contact with
		// that jid.
		if (jids.size() == 1) {
			isSuccess = delData(jids.get(0));
		} else {
			// Matches are collected first and removed afterwards, because removing inside the
			// for-each loop would throw ConcurrentModificationException.
			List<Contact> contacts = new ArrayList<Contact>();
			for (Contact c : mContactList) {
				if (c != null && jids.contains(c.getJid())) {
					contacts.add(c);
				}
			}
			isSuccess = mContactList.removeAll(contacts);
		}
		
		return isSuccess;
	}
	
	public boolean delData(String jid) {
		boolean isSuccess = false;
		if (StringUtils.isNull(jid) || mContactList == null || mContactList.isEmpty()) {
			return isSuccess;
		}

		Contact _Contact = null;
		int index = -1;
		try {
			for (int i = 0; i < mContactList.size(); i++) {
				_Contact = mContactList.get(i);
				if (_Contact != null) {
					if (StringUtils.isEquals(_Contact.getJid(), jid)) {
						index = i;
						break;
					}
				}
			}
			if (index != -1) {
				// The matched element is non-null, so a found jid always yields true; an absent
				// jid leaves index at -1 and the result false.
				_Contact =  mContactList.remove(index);
				if (_Contact != null) {
					isSuccess = true;
				}
			}

		} catch (Exception e) {
			if (PcLog.isPrint) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	@Override
	public int getCount() {
		return mContactList.size();
	}

	@Override
	public Contact getItem(int position) {
		Contact _Item = null;
		try {
			_Item = mContactList.get(position);
		} catch (Exception e) {
		}
		return _Item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflates only when no recycled row is given.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_with_only_nickname_item, parent, false);
		}

		ImageView ivHeadPortrait = ViewHolder.get(convertView, R.id.headPortrait);
		TextView tvNickName = ViewHolder.get(convertView, R.id.nickname);

		Contact contact = getItem(position);
		if (contact != null) {
			contact.displayHeadDrawable(mImageDownLoader, ivHeadPortrait, true, false);
			tvNickName.setText(contact.getName());
			//创建者
			if (position == 0 && StringUtils.isEquals(contact.getJid(), mCreator)) {
				tvNickName.setTextColor(mContext.getResources().getColor(R.color.blue_creator));
			} else {
				tvNickName.setTextColor(mContext.getResources().getColor(R.color.color_8a));
			}
		}

		return convertView;
	}
}
