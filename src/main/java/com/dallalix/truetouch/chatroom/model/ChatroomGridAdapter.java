/*
 * Feeds a grid of member contacts, optionally followed by an add cell and a delete cell that exist
 * only as extra positions past the contact list. isAdd and isDel lengthen getCount,
 * getItemViewType maps the trailing positions to types 1 and 2, and getView inflates and binds the
 * matching layout. notifyDataSetChanged turns these flags off when there are too few contacts.
 * isDelMode shows a delete mark on member cells past position 0.
 */
package com.dallalix.truetouch.chatroom.model;

import android.annotation.SuppressLint;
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
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatroomGridAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Contact> mContactList;
	/**
	 * Loads contact avatars from the head directory given by TTPathManager.
	 */
	private PcImageDownloader mImageDownloader;
	private String mRoomId;
	private boolean isAdd,isDel,isDelMode;
	
	public ChatroomGridAdapter(Context _Context, List<Contact> _ContactList){
		mContext = _Context;
		mContactList = new ArrayList<Contact>();
		if(_ContactList != null && !_ContactList.isEmpty()){
			mContactList.addAll(_ContactList);
		}
		mImageDownloader = new PcImageDownloader(_Context);
		mImageDownloader.setDir(new TTPathManager().getHeadDir());
	}

	public void setData(List<Contact> contactList){
		mContactList.clear();
		if(contactList != null && !contactList.isEmpty()){
			mContactList.addAll(contactList);
		}
	}
	
	/**
	 * Returns the live list, so a caller's changes to it change the grid's contents.
	 */
	public List<Contact> getData(){
		return mContactList;
	}
	
	/**
	 * Only the first contact with this moid is checked; it is renamed and returned only if its
	 * name differs, e.g. "Li" given "Li" yields null, given "Lee" yields the contact.
	 */
	public Contact updateDataName(String moid, String realName){
		if(StringUtils.isNull(moid) || StringUtils.isNull(realName)){
			return null;
		}
		if(mContactList == null || mContactList.isEmpty()){
			return null;
		}
		Contact con = null;
		int pos = -1;
		for(int i = 0; i < mContactList.size(); ++i){
			Contact c = mContactList.get(i);
			if(c == null){
				continue;
			}
			if(StringUtils.isEquals(c.getMoId(), moid)){
				if(!StringUtils.isEquals(c.getName(), realName)){
					con = c;
					pos = i;
					con.setRealName(realName);
				}
				break;
			}
		}
		if(pos == -1 || con == null){
			return null;
		}
		// con is the object already at pos, so only the rename above changes anything.
		mContactList.set(pos, con);
		return con;
	}
	
	public boolean delData(Contact contact){
		if(contact == null){
			return false;
		}
		boolean result = false;
		try{
			result = mContactList.remove(contact);
		}catch(Exception e){}
		return result;
	}
	
	public boolean delData(String jid){
		if(StringUtils.isNull(jid)){
			return false;
		}
		if(mContactList == null || mContactList.isEmpty()){
			return false;
		}
		int pos = -1;
		try{
			for(int i = 0; i < mContactList.size(); ++i){
				Contact contact = mContactList.get(i);
				if(contact == null){
					continue;
				}
				// Removes only the first contact with this jid; nulls are skipped, so a match
				// always returns true.
				if(StringUtils.isEquals(contact.getJid(), jid)){
					pos = i;
					break;
				}
			}
			if(pos != -1){
				return mContactList.remove(pos) == null ? false:true;
			}
		}catch(Exception e){
			if(PcLog.isPrint){
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public boolean delData(List<String> jids){
		if(jids == null || jids.isEmpty()){
			return false;
		}
		if(jids.size() == 1){
			return delData(jids.get(0));
		}
		List<Contact> contacts = new ArrayList<Contact>();
		for(Contact c: mContactList){
			if(c == null){
				continue;
			}
			if(jids.contains(c.getJid())){
				contacts.add(c);
			}
		}
		// Matches are gathered first and removed afterwards, so the list is not changed while
		// iterating; true if any were removed.
		return mContactList.removeAll(contacts);
	}
	
	public List<String> getMoidsFromData(){
		List<String> moids = new ArrayList<>();
		if(mContactList == null || mContactList.isEmpty()){
			return moids;
		}
		for(Contact c: mContactList){
			if(c == null){
				continue;
			}
			String moid = c.getMoId();
			if(TextUtils.isEmpty(moid)){
				continue;
			}
			moids.add(c.getMoId());
		}
		return moids;
	}
	
	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}

	public boolean isDelMode() {
		return isDelMode;
	}

	public void setDelMode(boolean isDelMode) {
		this.isDelMode = isDelMode;
	}

	@Override
	public int getCount() {
		// Each flag adds one position after the contacts, e.g. 4 contacts with both set gives 6.
		int count = mContactList.size();
		if(isAdd){
			count++;
		}
		if(isDel){
			count++;
		}
		return count;
	}

	@Override
	public Contact getItem(int position) {
		Contact contact = null;
		try {
			// Positions past the contacts, such as the add and delete cells, throw inside the try
			// and return null, so getView binds no contact there.
			contact = mContactList.get(position);
		} catch (Exception e) {}
		return contact;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void sort(){
		if(mContactList != null && !mContactList.isEmpty()){
			Collections.sort(mContactList, ContactManger.contactSortForStatusAndName);
		}
	}
	
	@Override
	public synchronized void notifyDataSetChanged() {
		// With one or no contacts the delete cell and delete mode are switched off; an empty list
		// also drops the add cell.
		if(mContactList.size() <= 1){
			isDel = false;
			if(isDelMode){
				isDelMode = false;
			}
		}
		if(mContactList.isEmpty()){
			isAdd = false;
			isDel = false;
		}
		super.notifyDataSetChanged();
	}

	@Override
	public synchronized int getViewTypeCount() {
		// Matches the values getItemViewType returns: 0 member, 1 add, 2 delete.
		return 3;
	}

	@Override
	public synchronized int getItemViewType(int position) {
		int type = 0;
		// With 4 contacts and both flags, count 6: position 5 is type 2, 4 is type 1, 0 to 3 are
		// type 0; with only isAdd, position 4 of 5 is type 1.
		if(isAdd || isDel){
			if(isAdd && isDel){
				if(position == getCount() -1){
					type = 2;
				}else if(position == getCount() -2){
					type = 1;
				}
			}
			if(isAdd && !isDel && position == getCount() -1){
				type = 1;
			}
		}
		return type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
    	ViewHolder holder = null;
    	if(convertView == null){
    		holder = new ViewHolder();
    		// Only the inflated layout's views are looked up, so the other holder fields stay null
    		// and are null-checked below.
    		switch(type){
    			case 1:
    				convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_addlayout,null);
    				holder.mAddImg = (ImageView)convertView.findViewById(R.id.add_img);
    				break;
    			case 2:
    				convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_dellayout, null);
    				holder.mDelImg = (ImageView)convertView.findViewById(R.id.del_btn);
    				break;
    			default:
    				convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_layout, null);
    				holder.mHeaderImg = (ImageView)convertView.findViewById(R.id.headPortrait);
		    		holder.mNickText = (TextView)convertView.findViewById(R.id.member_nickname);
		    		holder.mDelSignImg = (ImageView)convertView.findViewById(R.id.member_delete_image);
		    		break;
    		}
    		convertView.setTag(holder);
    	}else{	
    		holder = (ViewHolder)convertView.getTag();
    	}
    	Contact contact = getItem(position);
    	if(contact !=  null){
    		if(holder.mNickText != null)
    			holder.mNickText.setText(contact.getName());
    		if(position==0){
    			holder.mNickText.setTextColor(mContext.getResources().getColor(R.color.blue_creator));
    		}else{
    			holder.mNickText.setTextColor(mContext.getResources().getColor(R.color.color_8a));
    		}
    		if(holder.mHeaderImg !=null)
    			contact.displayHeadDrawable(mImageDownloader, holder.mHeaderImg, true, false);
    	}
    	// Visibility is set on every bind because holders are recycled: in delete mode, member
    	// cells past position 0 show their mark and the add and delete icons hide, otherwise the
    	// reverse.
    	if(isDelMode && position!=0){
    		if(holder.mDelSignImg != null)
    			holder.mDelSignImg.setVisibility(View.VISIBLE);
    		if(holder.mAddImg != null)
    			holder.mAddImg.setVisibility(View.INVISIBLE);
    		if(holder.mDelImg != null)
    			holder.mDelImg.setVisibility(View.INVISIBLE);
    	}else{
    		if(holder.mDelSignImg != null)
    			holder.mDelSignImg.setVisibility(View.INVISIBLE);
    		if(holder.mAddImg != null)
    			holder.mAddImg.setVisibility(View.VISIBLE);
    		if(holder.mDelImg != null)
    			holder.mDelImg.setVisibility(View.VISIBLE);
    	}
		return convertView;
	}
	
	private static class ViewHolder {
		ImageView mHeaderImg,mDelSignImg,mDelImg,mAddImg;
		TextView mNickText;
	}
}
