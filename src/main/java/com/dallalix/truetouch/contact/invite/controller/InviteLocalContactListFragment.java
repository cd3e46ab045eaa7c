/*
 * Shows a checkable list of contacts for an invite screen hosted by InviteContactUI. A tap toggles
 * a contact. Checking a new one is allowed only while the host's checkInvitedUpperlimit returns
 * false, but a checked contact can always be unchecked. Touching the list hides the soft keyboard,
 * and private helpers move the list to its last row.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.invite.model.InviteListAdapter;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.ime.ImeUtil;

/**
 * 邀请本地列表
 * @ClassName InviteLocalContactListFragment
 */
public class InviteLocalContactListFragment extends TFragment implements AdapterView.OnItemClickListener, View.OnTouchListener{

	@FragmentIocView(id=R.id.sListView)
	private SingleListView 				mListView;
	@FragmentIocView(id=R.id.content_empty_layout)
	private CustomEmptyView             mTTEmptyView;
	private InviteListAdapter           mInviteListAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.commen_slistview_extras_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		mListView.setEmptyView(mTTEmptyView);
		mInviteListAdapter = new InviteListAdapter(getActivity());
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
		// Returning false lets the list still handle the touch, so scrolling and item clicks keep
		// working.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(mInviteListAdapter != null){
			// The row id, cast to int, is used as the adapter index.
			Contact c = mInviteListAdapter.getItem((int) id);
			if(c != null){
				// A checked contact is unchecked without a limit check. An unchecked one becomes
				// checked only when the host reports the limit is not reached.
				if(mInviteListAdapter.isChecked(c) || !((InviteContactUI) getActivity()).checkInvitedUpperlimit()){
					mInviteListAdapter.toggleCheckContact(c);
				}
			}
		}
	}
	
	public void notifyDataSetChanged(){
		// Posts the refresh to the UI thread so callers on other threads can use it. The refresh
		// is skipped when there is no adapter or the fragment is detached.
		if(mInviteListAdapter != null && getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mInviteListAdapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	/** 设置光标到listView的底部 */
	private void setSelection() {
		if(mInviteListAdapter == null){
			return;
		}
		// Below API 8 the list jumps to the last row; from API 8 on it scrolls there smoothly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			mListView.setSelection(mInviteListAdapter.getCount() - 1 + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount());
		} else {
			smoothScroll();
		}
	}

	/** 平滑滑动ListView */
	@TargetApi(8)
	private void smoothScroll() {
		if(mInviteListAdapter == null){
			return;
		}
		// The target is count - 1 plus the header and footer counts. For example, 10 items with
		// one header and no footer give position 10.
		mListView.smoothScrollToPosition(mInviteListAdapter.getCount() - 1 + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount());
	}
}
