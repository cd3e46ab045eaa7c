/*
 * Lists H.323 contacts in a pinned expandable list with two groups, the tagtmtaddr contacts and
 * then the localcontact contacts, so the user can pick them for an InviteContactH323UI activity.
 * onActivityCreated starts ContactAsyncTaskLoader, which queries ContactH323Dao off the UI thread,
 * then gives the adapter the data and passes the adapter's contact list to the activity's search
 * fragment. A child click toggles the contact in the adapter and then reports the new state to the
 * activity. updateContactcheckedState lets other code set a contact's checked state. onDestroy
 * cancels the task.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.contact.invite.model.InviteExpandableListH323Adapter;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.listview.x.expandable.RPinnedExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 
 * Title：邀请/拨号 -> 从本地通讯录界面
 */
public class InviteContactGroupListH323Fragment extends TFragment implements ExpandableListView.OnGroupExpandListener,ExpandableListView.OnChildClickListener {

	@FragmentIocView(id=R.id.rpEListView)
	private RPinnedExpandableListView mEListView;
	private InviteExpandableListH323Adapter mInviteAdapter;
	private ContactAsyncTaskLoader mContactTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.invite_expandablelist, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContactTask = new ContactAsyncTaskLoader();
		mContactTask.execute();
	}
	@Override
	public void onDestroy() {
		// The task is cancelled whenever it exists; cancelling a task that has already finished
		// has no effect.
		if(mContactTask != null) {
			mContactTask.cancel(true);
		}
		super.onDestroy();
	}
	@Override
	public void findViews() {
		/** 使用注解 */
	}
	@Override
	public void initComponentValue() {
		mInviteAdapter = new InviteExpandableListH323Adapter(getActivity());
		
		// Pull-to-load, pull-to-refresh and both rebound effects are turned off, so the list only
		// scrolls and expands.
		mEListView.setPullLoadEnable(false);
		mEListView.setPullOnReboundEnable(false);
		mEListView.setPullRefreshEnable(false);
		mEListView.setDropdownReboundEnable(false);
		mEListView.setAdapter(mInviteAdapter);
	}
	@Override
	public void registerListeners() {
		mEListView.setOnGroupExpandListener(this);
		mEListView.setOnChildClickListener(this);
	}



	
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// The id is checked against the adapter's getCount(); a negative or out-of-range id is
		// ignored.
		if(id >= 0 && mInviteAdapter != null && id < mInviteAdapter.getCount()) {
			ContactH323 t323Contact = mInviteAdapter.getChild(groupPosition, childPosition);
			// No upper-limit check runs here. The adapter toggles first, and the activity is given
			// the state read back from the adapter afterwards, so the two stay in agreement.
			if(t323Contact != null) {

                /** (1)首先改变选中状态 */
				mInviteAdapter.toggleCheckContact(t323Contact);

				/** (2)改变选中后的状态值 */
				boolean selected = mInviteAdapter.isChecked(t323Contact);

				/** (3)更新已选项 */
				((InviteContactH323UI)getActivity()).updateInvateContact(t323Contact, selected);
			}
		}
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}
	

	/** 通知更新UI */
	public void updateContactcheckedState(ContactH323 t323Contact, boolean checked) {
		// Nothing happens while the adapter is empty, and a refresh happens only when the add or
		// delete reports a change.
		if(t323Contact != null && mInviteAdapter !=null && !mInviteAdapter.isEmpty()) {
			if(checked) {
				if(mInviteAdapter.addCheckedContact(t323Contact)) {
					mInviteAdapter.notifyDataSetChanged();/** <直接全部刷新 */
				}
			} else {
				if(mInviteAdapter.delCheckedContact(t323Contact)) {
					mInviteAdapter.notifyDataSetChanged();/** <直接全部刷新 */
				}
			}
		}
	}
	
	
	
	@Override
	public void onGroupExpand(int groupPosition) {	
	}
	
	
	
	/** 异步获取群组数据(含联系人数据)*/
	private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<List<ContactH323>>> {
		public ContactAsyncTaskLoader() {
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	    }
	    
	    @Override
	    protected List<List<ContactH323>> doInBackground(String... params) {
	    	// The result always holds exactly two lists: index 0 for tagtmtaddr contacts and index
	    	// 1 for localcontact contacts. A null query result becomes an empty list, so the group
	    	// order never shifts.
	    	List<List<ContactH323>> contactList = new ArrayList<List<ContactH323>>(2);
			
			/** 1- 在线列表 */
			List<ContactH323> onlinContact = new ContactH323Dao().queryContacts(EmContactType.tagtmtaddr);
			if(onlinContact == null) {
				contactList.add(new ArrayList<ContactH323>());
			}else {
				Collections.sort(onlinContact);
				contactList.add(onlinContact);
			}
			
			/** 2- 我的常用 */
			List<ContactH323> localContact = new ContactH323Dao().queryContacts(EmContactType.localcontact);
			if(localContact == null) {
				contactList.add(new ArrayList<ContactH323>());
			}else {
				Collections.sort(localContact);
				contactList.add(localContact);
			}

			return contactList;
	    }
	    
		@Override
		protected void onPostExecute(List<List<ContactH323>> result) {
			super.onPostExecute(result);
			// setData receives the two-element list built in doInBackground; the adapter is
			// refreshed before the search fragment reads getContactList(true).
			mInviteAdapter.setData(result);
			mInviteAdapter.notifyDataSetChanged();

			if(((InviteContactH323UI)getActivity()).getSearchLocalFragment() != null) {
				((InviteContactH323UI)getActivity()).getSearchLocalFragment().setLocalContacts(mInviteAdapter.getContactList(true));
			}
		}
	}
}
