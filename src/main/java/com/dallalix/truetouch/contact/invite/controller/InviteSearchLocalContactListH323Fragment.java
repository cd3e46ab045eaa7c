/*
 * Shows an H.323 contact list that can be searched and checked for invites, and works like the
 * ordinary address-book search fragment. The list comes from arguments as JSON or from
 * ContactH323Dao, and a background thread copies it, sorts it in natural order and publishes it.
 * There is no loaded flag: search tasks return null while the list is null and cache results once
 * it exists. Each updateSearchList call brings the invited contacts, which are applied as the
 * adapter's checked set together with the rows. Row taps report the toggled state to the
 * InviteContactH323UI activity without an invite-limit check.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.contact.invite.model.InviteListH323Adapter;
import com.dallalix.truetouch.contact.invite.modle.InviteSearchCacheH323;
import com.dallalix.truetouch.contact.manager.ContactH323Manger;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteSearchLocalContactListH323Fragment extends TFragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
    /** 搜索/本地联系人列表 */
    @FragmentIocView(id = R.id.sListView)
    private SingleListView mListView;
    @FragmentIocView(id = R.id.content_empty_layout)
    private CustomEmptyView mTTEmptyView;
    
    private static final String CONTCT_LIST = "CONTCT_LIST";
    /**
     * Written by the loader thread and read by the search task on another thread.
     */
    private List<ContactH323> mLocalContacts;
    private InviteListH323Adapter mInviteListAdapter;
    private InviteSearchCacheH323 mInviteSearchCache;

    /**
     * Takes Contact objects, but onCreateView reads the JSON back as ContactH323. Gson matches
     * fields by name and skips JSON fields that have no match.
     */
    public static final InviteSearchLocalContactListH323Fragment newInstance(List<Contact> localContacts) {
        InviteSearchLocalContactListH323Fragment fragment = new InviteSearchLocalContactListH323Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(CONTCT_LIST, new Gson().toJson(localContacts));
        fragment.setArguments(bundle);
        
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	
    	// A new, empty cache for each attach. updateSearchList needs it, so searches must not
    	// start before onAttach.
    	mInviteSearchCache = new InviteSearchCacheH323();
    	
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        
        if ( arguments != null ) {
            mLocalContacts = new Gson().fromJson(arguments.getString(CONTCT_LIST), new TypeToken<List<ContactH323>>(){}.getType());
        }
        return inflater.inflate(R.layout.commen_slistview_extras_layout, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Unlike the other fragment, this also copies lists read from the DAO before sorting.
        // Collections.sort needs ContactH323 to be Comparable.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                //如果外部没有set，则默认加载所有联系人
                List<ContactH323> contacts = mLocalContacts;
                if (contacts == null) {
                    contacts = new ContactH323Dao().queryData();
                }
                if (contacts != null) {
                    contacts = new ArrayList<ContactH323>(contacts);
                    Collections.sort(contacts);
                }
                // Replaces the field even if setLocalContacts stored a list while the loader was
                // running.
                mLocalContacts = contacts;
                
            }
        }).start();
        super.onViewCreated(view, savedInstanceState);
    }
    
    public void setLocalContacts(List<ContactH323> localContacts) {
        mLocalContacts = localContacts;
    }
    
    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // 本地通讯录
        mListView.setEmptyView(mTTEmptyView);
        mInviteListAdapter = new InviteListH323Adapter(getActivity());
        mListView.setAdapter(mInviteListAdapter);
        
        // Unlike the other fragment, the empty view starts visible.
        mTTEmptyView.showEmptyView();
        mTTEmptyView.setEmptyText(R.string.empty_search_contact);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ( mInviteListAdapter != null ) {
            // Looks the row up by the long id cast to int.
            ContactH323 item = mInviteListAdapter.getItem((int)id);
            if ( item != null ) {
                
                // The activity receives the toggled state, and the adapter is not changed here.
                boolean isChecked = mInviteListAdapter.isChecked(item);
                ((InviteContactH323UI)getActivity()).updateInvateContact(item, !isChecked);
                if ( ((InviteContactH323UI)getActivity()).getContactListFragment() != null ) {
                }
            }
        }
    }
    public void notifyDataSetChanged() {
        if ( mInviteListAdapter != null && getActivity() != null ) {
            getActivity().runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    mInviteListAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    
    /**
     * <p>Title: updateSearchList</p>
     * <p>Description: 根据搜索key在本机通讯录中搜索内容并更新Listview</p>
     * @param searchKey
     */
    public synchronized void updateSearchList(final String searchKey,List<ContactH323> invitedContacts) {
        // Every path applies invitedContacts as the checked set. On a cache miss the task holds
        // the list until its results arrive.
        if (mListView == null) return;
        if (mInviteListAdapter == null) {
            mInviteListAdapter = new InviteListH323Adapter(getActivity());
            mListView.setAdapter(mInviteListAdapter);
        }
        // A blank key, or a key already known to find nothing, clears the rows without running the
        // task.
        if (StringUtils.isNull(searchKey) || mInviteSearchCache.containsEmtpyKey(searchKey)) {
            
            mInviteListAdapter.setContacts(null);
            mInviteListAdapter.setCheckedContacts(invitedContacts);
            mInviteListAdapter.notifyDataSetChanged();
        } else {
        	if(mInviteSearchCache.containsSearchKey(searchKey)){
        		mInviteListAdapter.setCheckedContacts(invitedContacts);
        		mInviteListAdapter.setContacts(mInviteSearchCache.getChacheContacts(searchKey));
                mInviteListAdapter.notifyDataSetChanged();
        	}else{
        		 //在异步中刷新本地list
        		new InviteSearchLocalContactTask(invitedContacts).execute(searchKey);
        	}
            
        }
    }
    /**
     * 清除搜索列表
     * <p>Title: cleanSearchList</p>
     * <p>Description: </p>
     */
    public synchronized void cleanSearchList() {
        // Clears only an adapter that has rows.
        if (mListView == null) return;
        if ( mInviteListAdapter != null && !mInviteListAdapter.isEmpty() ) {
            mInviteListAdapter.cleanup();
            mInviteListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 更新列表中checked发
     * <p>Title: updateContactcheckedState</p>
     * <p>Description: </p>
     * @param contact
     * @param isSelect
     */
    public void updateContactcheckedState(ContactH323 contact, boolean isSelect) {
        // Nothing happens while no rows are shown. The list is redrawn only when the adapter
        // reports that its checked set changed.
        if ( contact != null && mInviteListAdapter != null && !mInviteListAdapter.isEmpty() ) {
            if ( isSelect ) {
                if ( mInviteListAdapter.addCheckedContact(contact) ) {
                    mInviteListAdapter.notifyDataSetChanged();
                }
            } else {
                if ( mInviteListAdapter.delCheckedContact(contact) ) {
                    mInviteListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    private class InviteSearchLocalContactTask extends AsyncTask<String, String, List<ContactH323>> {
    	/**
    	 * The checked set captured at the time of the search, applied in onPostExecute.
    	 */
    	private List<ContactH323> invitedContacts;
    	public InviteSearchLocalContactTask(List<ContactH323> invitedContactsList) {
			this.invitedContacts = invitedContactsList;
		}
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected List<ContactH323> doInBackground(String... params) {
            Activity activity = getActivity();
            // Until the contacts have loaded, nothing is found and nothing is cached.
            if (activity == null || mLocalContacts == null) {
                return null;
            }
            // Reads the activity's current invited list on the worker thread. This can differ from
            // the list the task was given.
            List<ContactH323> contacts = ContactH323Manger.fuzzyQuery2(mLocalContacts, params[0], ((InviteContactH323UI)activity).getInvitedContact());
            
            // Caches once any list exists, even a list not yet sorted by the loader.
            if (contacts == null || contacts.isEmpty()) {
            	mInviteSearchCache.addEmptyKey(params[0]);
			}else{
				mInviteSearchCache.putChacheContacts(params[0], contacts);
			}
            
            return contacts;
        }
        
        @Override
        protected void onPostExecute(List<ContactH323> result) {
            super.onPostExecute(result);
            // Sets the rows first, then the checked set, then redraws once.
            mInviteListAdapter.setContacts(result);
            mInviteListAdapter.setCheckedContacts(invitedContacts);
            mInviteListAdapter.notifyDataSetChanged();
            if ( mInviteListAdapter.isEmpty() ) {
                mTTEmptyView.showEmptyView();
            } else {
                mTTEmptyView.hideEmptyView();
            }
        }
    }
}
