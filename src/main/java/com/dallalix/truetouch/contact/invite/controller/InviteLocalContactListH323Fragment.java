/*
 * Loads the stored H.323 contacts off the UI thread and shows them as a checkable list inside
 * InviteContactH323UI. Taps don't change the adapter directly. They go to the host's
 * updateInvateContact, which keeps the shared selection and calls back into
 * updateContactcheckedState here and in the search fragment. When loading ends, the loaded list is
 * also handed to the host's search fragment as its data.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.contact.invite.model.InviteListH323Adapter;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.ime.ImeUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 邀请本地列表
 * @ClassName InviteLocalContactListH323Fragment
 */
public class InviteLocalContactListH323Fragment extends TFragment implements AdapterView.OnItemClickListener, View.OnTouchListener{

	@FragmentIocView(id=R.id.sListView)
	private SingleListView 				   	mListView;
	@FragmentIocView(id=R.id.content_empty_layout)
	private CustomEmptyView                 mTTEmptyView;
	private InviteListH323Adapter           mInviteListAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.commen_slistview_extras_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Each call supplies a new cached thread pool as the executor for the load.
        new ContactAsyncTaskLoader().execute(Executors.newCachedThreadPool(), new String[0]);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		mListView.setEmptyView(mTTEmptyView);
		mInviteListAdapter = new InviteListH323Adapter(getActivity());
		mListView.setAdapter(mInviteListAdapter);
		mTTEmptyView.showEmptyView();
		mTTEmptyView.setEmptyText(R.string.empty_contact);
	}

	@Override
	public void registerListeners() {
		mListView.setOnTouchListener(this);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImeUtil.hideIme(getActivity());
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(mInviteListAdapter != null){
			ContactH323 c = mInviteListAdapter.getItem((int) id);
			if(c != null){
				// The new state is the inverse of the adapter's current one, and it is passed to
				// the host rather than set here.
				boolean checked = mInviteListAdapter.isChecked(c);
				((InviteContactH323UI) getActivity()).updateInvateContact(c, !checked);
			}
		}
	}
	
	public void notifyDataSetChanged(){
		if(mInviteListAdapter != null && getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mInviteListAdapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	public void updateContactcheckedState(ContactH323 contact, boolean check){
		// Calls are ignored while the adapter is still empty, for example before loading finishes.
		// In that case onPostExecute later copies the host's whole selection instead.
		if(contact == null || mInviteListAdapter == null || mInviteListAdapter.isEmpty()){
			return ;
		}

		// The adapter is refreshed only when adding or removing actually changed its checked set.
		if(check){
			if(mInviteListAdapter.addCheckedContact(contact)){
				mInviteListAdapter.notifyDataSetChanged();
			}
		} else {
			if(mInviteListAdapter.delCheckedContact(contact)){
				mInviteListAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**联系人优化异步线程*/
	private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<ContactH323>>{

		public ContactAsyncTaskLoader() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint({ "NewApi", "DefaultLocale" })
		public void execute(Executor aExecutor, String... aParams) {
		    // Above HONEYCOMB the task runs on the given executor; on HONEYCOMB and older versions
		    // it uses the plain execute.
		    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
		        executeOnExecutor(aExecutor, aParams);
		    }else{
		        super.execute(aParams);
		    }
		}
		  
		@Override
		protected synchronized List<ContactH323> doInBackground(String... params) {
			List<ContactH323> contactList = new ContactH323Dao().queryData();
			if(contactList != null && !contactList.isEmpty()){
				Collections.sort(contactList);
			}
			return contactList;
		}

		@Override
		protected void onPostExecute(List<ContactH323> result) {
			super.onPostExecute(result);
			// The fragment may have been detached during loading, and then the result is dropped.
			if(getActivity() == null){
				return;
			}
			
			//初始化联系人列表
			mInviteListAdapter.setContacts(result);
			//更新已经选中的
			mInviteListAdapter.setCheckedContacts(((InviteContactH323UI) getActivity()).getInvitedContact());
			// The list is refreshed once both the contacts and the checked set are in place.
			mInviteListAdapter.notifyDataSetChanged();
			
			
			// The empty view follows the adapter's state after loading, so it stays visible when
			// no contacts were loaded.
			if(mInviteListAdapter.isEmpty()){
				mTTEmptyView.showEmptyView();
			} else {
				mTTEmptyView.hideEmptyView();
			}
			
			//执行完毕
			if(((InviteContactH323UI) getActivity()).getSearchLocalFragment()!=null){
			    ((InviteContactH323UI) getActivity()).getSearchLocalFragment().setLocalContacts(result);
			}
		}
		 
	}
}
