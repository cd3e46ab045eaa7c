/*
 * Shows the device's address book as a searchable invite list whose rows can be checked. The
 * contact list arrives as JSON in the fragment arguments, or is read from ContactDao when none was
 * given. A background thread sorts it by name and then publishes it through two volatile fields.
 * The host activity calls updateSearchList for each search key, and results come either from
 * InviteSearchCache or from an AsyncTask that runs a fuzzy query and fills the cache. Row taps go
 * to the InviteContactUI activity, which checks the invite limit and records the change, while the
 * adapter's checked set is changed through updateContactcheckedState and delCheckedContact.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactSort;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.model.InviteListAdapter;
import com.dallalix.truetouch.contact.invite.modle.InviteSearchCache;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @brief  显示本机通讯录搜索列表
 */
public class InviteSearchLocalContactListFragment extends TFragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
    /** 搜索/本地联系人列表 */
    @FragmentIocView(id = R.id.sListView)
    private SingleListView mListView;
    @FragmentIocView(id = R.id.content_empty_layout)
    private CustomEmptyView mTTEmptyView;
    
    /**
     * Bundle key under which newInstance stores the contact list as JSON and onCreateView reads it
     * back.
     */
    private static final String CONTCT_LIST = "CONTCT_LIST";
    /**
     * Written by the loader thread in onViewCreated and read by the search task on a worker
     * thread, hence volatile. It is null until arguments, setLocalContacts or the loader supply a
     * list.
     */
    private volatile List<Contact> mLocalContacts;
    /**
     * Becomes true only after the loader has stored the sorted list. Search results are cached
     * only while this is true, so searches made before loading finishes are shown but not
     * remembered.
     */
    private volatile boolean mContactsLoaded;
    
    private InviteListAdapter mInviteListAdapter;
    private InviteSearchCache mInviteSearchCache;

    /**
     * A null list is written as the JSON "null", which Gson reads back as null, so the loader then
     * falls back to querying ContactDao.
     */
    public static final InviteSearchLocalContactListFragment newInstance(List<Contact> localContacts) {
        InviteSearchLocalContactListFragment fragment = new InviteSearchLocalContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CONTCT_LIST, new Gson().toJson(localContacts));
        fragment.setArguments(bundle);
        
        return fragment;
    }
    
    
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	
    	// A new, empty cache for each attach. updateSearchList dereferences it, so searches must
    	// not start before onAttach.
    	mInviteSearchCache = new InviteSearchCache();
    	
    	
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        
        if ( arguments != null ) {
            // Replaces any list given earlier through setLocalContacts, because the loader reads
            // the field only after this point.
            mLocalContacts = new Gson().fromJson(arguments.getString(CONTCT_LIST), new TypeToken<List<Contact>>(){}.getType());
        }
        
        return inflater.inflate(R.layout.commen_slistview_extras_layout, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loader copies or queries the list, sorts it with ContactSort.sort4Name, and stores
        // the list before it sets the flag.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                //如果外部没有set，则默认加载所有联系人
                List<Contact> contacts = mLocalContacts;
                if (contacts == null) {
                    contacts = new ContactDao().queryData();
                } else {
                    // Sorts a copy so that a list passed in by a caller is not reordered.
                    contacts = new ArrayList<Contact>(contacts);
                }
                if (contacts != null) {
                    Collections.sort(contacts, ContactSort.sort4Name);
                }
                // Must come before mContactsLoaded is set, so a task that sees the flag as true
                // also sees the sorted list.
                mLocalContacts = contacts;
                mContactsLoaded = true;
                
            }
        }).start();
        super.onViewCreated(view, savedInstanceState);
    }
    
    /**
     * Affects the loader only if it is called before the loader reads the field. If it is called
     * after loading, it replaces the sorted list, and the loaded flag stays true.
     */
    public void setLocalContacts(List<Contact> localContacts) {
        mLocalContacts = localContacts;
    }

    
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    	return super.onCreateAnimation(transit, enter, nextAnim);
    }
    
    @Override
    public void findViews() {
    }

    /**
     * The empty view starts hidden, so its text appears only after a search task returns no rows.
     * The checked state is then taken from the activity.
     */
    @Override
    public void initComponentValue() {
        // 本地通讯录
        mListView.setEmptyView(mTTEmptyView);
        mInviteListAdapter = new InviteListAdapter(getActivity());
        mListView.setAdapter(mInviteListAdapter);
        
        mTTEmptyView.hideEmptyView();
        mTTEmptyView.setEmptyText(R.string.empty_search_contact);
        
        initCheckedContacts();
    }

    @Override
    public void registerListeners() {
        mListView.setOnTouchListener(this);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Hides the keyboard on any touch on the list. Returning false leaves scrolling and item
     * clicks working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImeUtil.hideIme(getActivity());
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ( mInviteListAdapter != null ) {
            // Looks the row up by the long id cast to int, not by position.
            Contact item = mInviteListAdapter.getItem((int)id);
            if ( item != null ) {
                
                boolean isChecked = mInviteListAdapter.isChecked(item);
                // The invite limit is checked only when a row is being checked, so unchecking is
                // always passed on to the activity.
                if ( !isChecked ) {
                    //校验邀请人数上限是否超过
                    boolean isOverMax = ((InviteContactUI)getActivity()).checkInvitedUpperlimit();
                    if ( isOverMax ) return;
                }
                ((InviteContactUI)getActivity()).updateInvateContact(item, !isChecked);
            }
        }
    }
    
    /**
     * Posts the refresh to the UI thread, so it may be called from any thread. It does nothing
     * before the adapter exists or once the fragment is detached.
     */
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
    public void delCheckedContact(Contact contact) {
        if ( mInviteListAdapter != null && contact != null ) {
            mInviteListAdapter.delCheckedContact(contact);
        }
    }
    /**
     * 更新列表中checked发
     * <p>Title: updateContactcheckedState</p>
     * <p>Description: </p>
     * @param contact
     * @param isSelect
     */
    public void updateContactcheckedState(Contact contact, boolean isSelect) {
        // Nothing happens while the adapter shows no rows. The list is redrawn only when the
        // adapter reports that the checked set changed.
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
    
    /**
     * Scrolls to the last row. That row's index counts headers and footers: for example, 10 items
     * with 1 header and 0 footers gives position 10.
     */
    private void setSelection () {
        if ( mInviteListAdapter != null ) {
            
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ) {
                mListView.setSelection(mInviteListAdapter.getCount() - 1
                        + mListView.getHeaderViewsCount()
                        + mListView.getFooterViewsCount());
            } else {
                smoothScroll();
            }
        }
    }
    
    @TargetApi(8)
    private void smoothScroll() { // 需要API8+支持
        if ( mInviteListAdapter != null ) {
            mListView.smoothScrollToPosition(mInviteListAdapter.getCount() - 1
                    + mListView.getHeaderViewsCount()
                    + mListView.getFooterViewsCount());
        }
    }
    
    /**
     * <p>Title: updateSearchList</p>
     * <p>Description: 根据搜索key在本机通讯录中搜索内容并更新Listview</p>
     * @param searchKey
     */
    public synchronized void updateSearchList(final String searchKey) {
        // Returns early until the list view has been injected.
        if (mListView == null) return;
        if (mInviteListAdapter == null) {
            mInviteListAdapter = new InviteListAdapter(getActivity());
            mListView.setAdapter(mInviteListAdapter);
        }
        // A blank key, or a key already known to find nothing, clears the rows without searching.
        // The empty view is not toggled on this path.
        if (StringUtils.isNull(searchKey) || mInviteSearchCache.containsEmtpyKey(searchKey)) {
        	
            mInviteListAdapter.setContacts(null);
            mInviteListAdapter.notifyDataSetChanged();
        } else {
        	// A cache hit updates the list at once. A miss starts a task whose results reach the
        	// adapter later, in onPostExecute on the UI thread.
        	if(mInviteSearchCache.containsSearchKey(searchKey)){
        		mInviteListAdapter.setContacts(mInviteSearchCache.getChacheContacts(searchKey));
                mInviteListAdapter.notifyDataSetChanged();
        	}else{
        		 //在异步中刷新本地list
                new InviteSearchLocalContactTask().execute(searchKey);
        	}
            
        }
    }
    /**
     * 清除搜索列表
     * <p>Title: cleanSearchList</p>
     * <p>Description: </p>
     */
    public synchronized void cleanSearchList() {
        // Only clears an adapter that has rows, so an empty list is not redrawn.
        if (mListView == null) return;
        if ( mInviteListAdapter != null && !mInviteListAdapter.isEmpty() ) {
            mInviteListAdapter.cleanup();
            mInviteListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 初始化联系人列表中已选择联系人
     * <p>Title: initCheckedContacts</p>
     * <p>Description: </p>
     */
    public synchronized void initCheckedContacts() {
        // Creates the adapter if this runs before initComponentValue. The cast requires the host
        // activity to be an InviteContactUI.
        if (mInviteListAdapter == null) {
            mInviteListAdapter = new InviteListAdapter(getActivity());
            if (mListView != null ) {
                mListView.setAdapter(mInviteListAdapter);
            }
        }
        mInviteListAdapter.setCheckedContacts(((InviteContactUI)getActivity()).getInvitedContact());
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
    	// Drops the checked set while the fragment is hidden. initCheckedContacts reloads it from
    	// the activity.
    	if (hidden && mInviteListAdapter != null) {
    		mInviteListAdapter.setCheckedContacts(null);
		}
    	super.onHiddenChanged(hidden);
    }
    
    @Override
    public void onDestroyView() {
    	// Drops the adapter's checked set when the view goes away.
    	if (mInviteListAdapter != null) {
			mInviteListAdapter.setCheckedContacts(null);
		}
    	super.onDestroyView();
    }
    
    
    private class InviteSearchLocalContactTask extends AsyncTask<String, String, List<Contact>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected List<Contact> doInBackground(String... params) {
            // Runs on a worker thread. Once the contacts have loaded, every result is cached before
            // it returns, and a null or empty one marks the key as empty, so the key is not searched again.
            boolean loaded = mContactsLoaded;
            // No invited list is passed to the fuzzy query here. The checked set stays in the
            // adapter.
            List<Contact> contacts = ContactManger.fuzzyQuery2(mLocalContacts, params[0], null);
            if (!loaded) {
                return contacts;
            }
            
            if (contacts == null || contacts.isEmpty()) {
            	mInviteSearchCache.addEmptyKey(params[0]);
			}else{
				mInviteSearchCache.putChacheContacts(params[0], contacts);
				
			}
            
            return contacts;
        }
        
        @Override
        protected void onPostExecute(List<Contact> result) {
            super.onPostExecute(result);
            // A null result clears the rows, and the empty view then follows whether the adapter
            // has rows.
            mInviteListAdapter.setContacts(result);
            mInviteListAdapter.notifyDataSetChanged();
            if ( mInviteListAdapter.isEmpty() ) {
                mTTEmptyView.showEmptyView();
            } else {
                mTTEmptyView.hideEmptyView();
            }
        }
    }
}
