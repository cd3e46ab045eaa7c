/*
 * Lets the user pick a contact to forward a message or picture to, from an expandable list of
 * contact groups. onPostCreate starts ContactAsyncTaskLoader, which reads and sorts the groups off
 * the UI thread and gives ContactGroupAdapter the groups plus a parallel list of child lists. When
 * there are no groups, a single default group with no children is shown instead. Tapping any
 * contact opens a confirm dialog, and confirming returns RESULT_OK with the contact's jid and the
 * "type" and "extraKey" extras, then finishes.
 */
package com.dallalix.truetouch.chat.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactSort;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.contactgroup.model.ContactGroupAdapter;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.ui.listview.x.expandable.RPinnedExpandableListView;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatForwardListUI_back extends TTActivity implements OnChildClickListener{

	@IocView(id = R.id.sListView)
	private SingleListView mListView;
	
	@IocView(id = R.id.rpEListView)
	private RPinnedExpandableListView mEListView;
	
	private ContactAsyncTaskLoader mContactAsyncTaskLoader;
	
	private ContactGroupAdapter mContactGroupAdapter;
	
	private boolean isPicture;
	
	private String mForwardText;
	
	public static final int FORWARD_LIST = 8000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_forward_layout);
		
		initExtras();
		onViewCreated();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		//数据设置
		mContactAsyncTaskLoader = new ContactAsyncTaskLoader();
		mContactAsyncTaskLoader.execute();
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		Bundle bundle = this.getExtra();
		if(bundle!=null){
			// Both extras are read only to be passed back in the result; isPicture is false and
			// mForwardText null when they are missing.
			isPicture = bundle.getBoolean("type");
			mForwardText = bundle.getString("extraKey");
		}
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.text_forward);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// INVISIBLE keeps the right title button's space while hiding it.
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
		
		//ListView添加相应的数据
		mEListView.stopRefresh();
		mEListView.stopLoadMore();
		mEListView.setSubHeaderText("");
	    mEListView.setPullLoadEnable(false);
		mEListView.setPullOnReboundEnable(false);
		mEListView.setPullRefreshEnable(false);
		mEListView.setDropdownReboundEnable(false);
		mEListView.setExtendFooterViewVisibility(false);
		mEListView.setExtendHeaderViewVisibility(false);
		
		mContactGroupAdapter = new ContactGroupAdapter(this);
		mEListView.setAdapter(mContactGroupAdapter);
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		//ListView子类监听
		mEListView.setOnChildClickListener(this);
		
	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A child is handled only for a non-null view and an id in [0, adapter.getCount()).
		if (v != null && id >= 0 && mContactGroupAdapter != null && (id < mContactGroupAdapter.getCount())){
			// Any non-null contact opens the dialog; its jid and name are passed as they are.
			Contact contact = mContactGroupAdapter.getChild(groupPosition, childPosition);
			if(contact != null){
				pupForwardDialog(contact.getJid(), contact.getName());
			}
		}
		return false;
	}
	
	/** 转发对话框*/
	private void pupForwardDialog(final String talkerJid, String talkerName){
		// The result carries only "jid", "type" and "extraKey"; there is no talker id or room flag
		// here.
		OnClickListener makesure = new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("jid", talkerJid);
				bundle.putBoolean("type", isPicture);
				bundle.putString("extraKey", mForwardText);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				dismissAllDialogFragment();
				finish();
			}
		};
		
		OnClickListener cancel = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllDialogFragment();
			}
		};
		
		// The listener array, the ok_and_cancel labels and the dialog types line up by index, with
		// confirm first. The same tag is used to register the dialog below.
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager().beginTransaction(), "DelDialog", new  OnClickListener[]{makesure, cancel}, null,R.array.ok_and_cancel,
				null,new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel },getString(R.string.forward_info,talkerName),"");
		setDialogFragment(dialogFragment, "DelDialog", true);
	}
	
	@Override
	public void onFinish() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<ContactGroup>> {
		
		/**
		 * Parallel to the returned groups: index i holds group i's contacts.
		 */
		private List<List<Contact>> mContactList = new ArrayList<List<Contact>>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			findViewById(R.id.progress_frame).setVisibility(View.VISIBLE);
		}

		@Override
		protected List<ContactGroup> doInBackground(String... params) {
			//加载数据
			List<ContactGroup> contactGroups = new ContactGroupDao().queryData();
			// Every group is kept, and a group with no contacts gets an empty child list, so the
			// indexes stay aligned with the adapter's groups.
			if(contactGroups != null && !contactGroups.isEmpty()){
				Collections.sort(contactGroups);
				for (ContactGroup contactGroup : contactGroups) {
					List<Contact> contacts = contactGroup.getContactlist();
					if(contacts != null && !contacts.isEmpty()){
						Collections.sort(contacts, ContactSort.sort4Status);
						mContactList.add(contacts);
					}else{
						mContactList.add(new ArrayList<Contact>());
					}
				}
			}else{
				// queryData can yield null or an empty list. Either way the result becomes one
				// default group from ContactManger.createDefGroup, paired with one empty child
				// list.
				if(contactGroups == null){
					contactGroups = new ArrayList<ContactGroup>();
				}
				ContactGroup defGroup = ContactManger.createDefGroup();
				contactGroups.add(defGroup);
				mContactList.add(new ArrayList<Contact>());
			}
			return contactGroups;
		}
		
		@Override
		protected void onPostExecute(List<ContactGroup> result) {
			super.onPostExecute(result);
			mEListView.stopRefresh();
			mEListView.stopLoadMore();
			// Runs on the UI thread; the progress frame hides and the adapter is refreshed with
			// the loaded groups.
			findViewById(R.id.progress_frame).setVisibility(View.GONE);
			mContactGroupAdapter.setData(result, mContactList);
			mContactGroupAdapter.notifyDataSetChanged();
		}
	}
}
