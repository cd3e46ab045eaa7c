/*
 * Lists the local contact groups in a pinned expandable list so the user can pick contacts to
 * invite, working through the hosting InviteContactUI activity. onActivityCreated starts
 * ContactAsyncTaskLoader, which reads groups from ContactGroupDao on a background thread, filters
 * each group's contacts by the activity's phone, moid and status rules, and hands the groups and
 * their contact lists to the adapter on the UI thread. A child click asks the activity to change
 * that contact's invite state. updateContactcheckedState and delCheckedContact let other code
 * change the adapter's checked set. onDestroy cancels the load if it is still live.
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
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.model.InviteExpandableListAdapter;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.listview.x.expandable.RPinnedExpandableListView;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** 
 * Title：邀请/拨号 -> 从本地通讯录界面
 */
public class InviteContactGroupListFragment extends TFragment implements ExpandableListView.OnGroupExpandListener,ExpandableListView.OnChildClickListener {

	@FragmentIocView(id=R.id.rpEListView)
	private RPinnedExpandableListView mEListView;
	private InviteExpandableListAdapter mInviteAdapter;
	private ContactAsyncTaskLoader mContactAsyncTaskLoader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.invite_expandablelist, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The load starts only once the activity exists, because the task casts getActivity() to
		// InviteContactUI to read its filters and search fragment.
		mContactAsyncTaskLoader = new ContactAsyncTaskLoader();
		mContactAsyncTaskLoader.execute();
	}
	@Override
	public void findViews() {
		/** 使用注解 */
	}
	@Override
	public void initComponentValue() {
		mInviteAdapter = new InviteExpandableListAdapter(getActivity());
		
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
			Contact t3227Contact = mInviteAdapter.getChild(groupPosition, childPosition);
			if(t3227Contact != null) {
				// A checked contact can always be unchecked, but an unchecked one is checked only
				// when checkInvitedUpperlimit() returns false, so the limit blocks additions and
				// never removals. The adapter is not changed here; only the activity is told the
				// new state.
				boolean selected = mInviteAdapter.isChecked(t3227Contact);
				/** (1)每次选择联系人前，都会判断上限是否已超出 */
				if(selected || !((InviteContactUI)getActivity()).checkInvitedUpperlimit()) {
					((InviteContactUI)getActivity()).updateInvateContact(t3227Contact, !selected);
				}
			}
		}	
		// Returning false reports the click as not consumed, so the list's default click handling
		// still runs.
		return false;
	}


	
	public InviteExpandableListAdapter getInviteAdapter() {
		return mInviteAdapter;
	}
	


	
	public void delCheckedContact(Contact contact) {
		if(mInviteAdapter != null && contact != null) {
			mInviteAdapter.delCheckedContact(contact);
		}
	}	
	public void notifyDataSetChanged() {
		if(mInviteAdapter != null) {
			mInviteAdapter.notifyDataSetChanged();
		}
	}
	public void updateContactcheckedState(Contact contact, boolean checked) {
		// Nothing happens while the adapter is empty, and the list is refreshed only when the add
		// or delete reports a change.
		if(contact != null && mInviteAdapter !=null && !mInviteAdapter.isEmpty()) {
			if(checked) {
				if(mInviteAdapter.addCheckedContact(contact)) {
					mInviteAdapter.notifyDataSetChanged(false);
				}
			} else {
				if(mInviteAdapter.delCheckedContact(contact)) {
					mInviteAdapter.notifyDataSetChanged(false);
				}
			}
		}
	}
	
	
	
	@Override
	public void onGroupExpand(int groupPosition) {	
	}
	@Override
	public void onDestroy() {
		// cancel(true) may interrupt a running doInBackground, and a cancelled AsyncTask calls
		// onCancelled instead of onPostExecute, so the adapter is not touched after destroy.
		if(mContactAsyncTaskLoader != null &&  !mContactAsyncTaskLoader.isCancelled()) {
			mContactAsyncTaskLoader.cancel(true);
		}
		super.onDestroy();
	}
	
	

	
	
	
	/** 异步获取群组数据(含联系人数据)*/
	private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<ContactGroup>> {
		/**
		 * Built in doInBackground with one contact list for each group handled, then passed to the
		 * adapter with the group list in onPostExecute.
		 */
		private List<List<Contact>> contactList = new ArrayList<List<Contact>>();
		public ContactAsyncTaskLoader() {
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected List<ContactGroup> doInBackground(String... params) {
			List<ContactGroup> contactGroupList = new ContactGroupDao().queryData();
			// With no stored groups, the adapter still gets one default group from
			// ContactManger.createDefGroup() paired with an empty contact list.
			if (contactGroupList == null || contactGroupList.isEmpty()) {
				contactGroupList = new ArrayList<ContactGroup>();/** 默认分组 */
				contactGroupList.add(ContactManger.createDefGroup());
				contactList.add(new ArrayList<Contact>());
			} else {
				Collections.sort(contactGroupList);
				// The activity's filter settings are read once, before any group is walked.
				boolean isInvitePhone = ((InviteContactUI)(InviteContactGroupListFragment.this.getActivity())).isInvitePhone();
				boolean isFilterPhone = ((InviteContactUI)(InviteContactGroupListFragment.this.getActivity())).isFilterPhone();
				List<String> filterMoids = ((InviteContactUI)(InviteContactGroupListFragment.this.getActivity())).getFilterMoids();
				List<Integer> filterState = ((InviteContactUI)(InviteContactGroupListFragment.this.getActivity())).getFilterState();

				for (int i=0; i<contactGroupList.size(); i++) {// 群组
					if (contactGroupList.get(i) == null)
						continue;
					
					List<Contact> contacts = contactGroupList.get(i).getContactlist();
					if (contacts == null || contacts.isEmpty()) {
						contactList.add(new ArrayList<Contact>());
						continue;
					}
					
					// Removal goes through the iterator, so the group's own contact list is
					// changed in place. A null contact is skipped but kept. A contact with no E164
					// is always removed. In invite-phone mode only telephone contacts stay and no
					// later filter runs: a telephone contact whose moid is in filterMoids is kept.
					// Otherwise, telephone contacts go when isFilterPhone is set, and then
					// contacts whose moid is in filterMoids or whose status is in filterState are
					// removed.
					for (Iterator<Contact> iterator = contacts.iterator(); iterator.hasNext();) { // 联系人
						Contact contact = iterator.next();
						if (contact == null) {
							continue;
						}
						if (StringUtils.isNull(contact.getE164())) {
							iterator.remove();
							continue;
						}
						if (isInvitePhone) {
							if (!contact.isTelContact())	iterator.remove();/** 只保留电话联系人 */
							continue;
						}

						if (isFilterPhone && contact.isTelContact()) {
							iterator.remove();
							continue;
						}

						if (filterMoids.contains(contact.getMoId())) {
							iterator.remove();
							continue;
						}

						if (filterState.contains(contact.getStatus())) {
							iterator.remove();
							continue;
						}
					}

					// Sorting happens after filtering, so only the remaining contacts are ordered.
					Collections.sort(contacts);
					contactList.add(contacts);
				}
			}
			return contactGroupList;
		}
		
		@Override
		protected void onPostExecute(List<ContactGroup> result) {
			super.onPostExecute(result);
			mInviteAdapter.setData(result, contactList);
			mInviteAdapter.notifyDataSetChanged();

			// Each already-joined moid is looked up in ContactDao and reported to the activity as
			// invited, so those contacts start out checked once the data is in place.
			List<String> joinMoids = ((InviteContactUI)(InviteContactGroupListFragment.this.getActivity())).getHasJoinedMoids();
			if(joinMoids != null && !joinMoids.isEmpty()) {
				for(String moid : joinMoids) {
					Contact contact = new ContactDao().queryByMoId(moid);
					if(contact != null) {
						((InviteContactUI)getActivity()).updateInvateContact(contact, true);
					}
				}
			}

			// The search fragment receives the contact list from the adapter only after setData
			// has filled it.
			if(((InviteContactUI)getActivity()).getSearchLocalFragment()!= null) {
				((InviteContactUI)getActivity()).getSearchLocalFragment().setLocalContacts(mInviteAdapter.getContactList(true));
			}
		}
	}
}
