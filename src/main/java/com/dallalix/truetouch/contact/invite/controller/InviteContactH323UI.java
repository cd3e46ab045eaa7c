/*
 * Lets the user pick H.323 contacts and invite them into the current video conference. Two
 * fragments declared in the layout, a local contact list and a search result list, are swapped
 * according to the search box text. Both read and update the shared mInvitedContact list through
 * updateInvateContact, getInvitedContact and notifyDataSetChangedListView. Each selected contact
 * also gets an avatar in a horizontal strip, and the strip's change callback keeps the list, the
 * title count and the OK button in step. On OK, done() splits the selection into E164 numbers and
 * IP addresses and sends one invite command per address through ConfLibCtrl.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.invite.bundle.InviteExtrasH323;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactH323Manager;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.widget.FixedHorizontalScrollView;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.List;

/**
 * h323邀请
 * @ClassName InviteContactH323UI
 */
public class InviteContactH323UI extends TTActivity implements View.OnClickListener{
	
	/**
	 * Parsed from the launching bundle in initExtras. It stays null when the activity was started
	 * without extras, and then done() returns without inviting anyone.
	 */
	private InviteExtrasH323 									mInviteExtras;	//邀请参数
	
	/**
	 * Holds whichever of the two fragments is shown. showContactListFragmen compares against it so
	 * that repeated keystrokes don't commit a new transaction each time.
	 */
	private Fragment 									    mCurrInviteContactFragmen;//当前显示的联系人列表Fragment
	private InviteLocalContactListH323Fragment              mLocalContactListH323Fragment; 	//本地联系人列表Fragment
	private InviteSearchLocalContactListH323Fragment        mSearchLocalFragment;			//本地联系人搜索列表Fragment
	@IocView(id=R.id.search_layout)
    private CommenSearchBox                                 mCommenSearchBox;           //搜索框布局
	
	/**
	 * Selected contacts, kept in selection order. The strip's avatar children are appended in the
	 * same order, and updateInvateContact relies on this when it removes a child by list index.
	 */
	private List<ContactH323>            					mInvitedContact;			//已经选中的联系人
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before setContentView, so mInviteExtras is already set when the layout
		// and its fragments are inflated.
		initExtras();
		setContentView(R.layout.contact_invite_h323);
		onViewCreated(true, 0, 0);
	}
	
	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		// The list is created before super.onViewCreated, so it is non-null for any code that base
		// call runs.
		mInvitedContact = new ArrayList<ContactH323>();
	    super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	    FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
	    // Both fragments are declared in the layout, so they are looked up by id rather than
	    // created. The local list starts visible and the search list hidden.
	    mSearchLocalFragment=(InviteSearchLocalContactListH323Fragment) getSupportFragmentManager().findFragmentById(R.id.invitecontact_search);
        mLocalContactListH323Fragment=(InviteLocalContactListH323Fragment) getSupportFragmentManager().findFragmentById(R.id.invitecontact_listFragment);
        fragmentTransaction.show(mLocalContactListH323Fragment);
        fragmentTransaction.hide(mSearchLocalFragment);
        fragmentTransaction.commit();
        mCurrInviteContactFragmen=mLocalContactListH323Fragment;
	}

	@Override
	public void initExtras() {
		Bundle mBundle = getExtra();
		if(mBundle != null){
			if(mBundle != null){
				// When parsing yields null, a default of type vconfInvite is used instead.
				mInviteExtras = InviteContactH323Manager.fromJsonInviteExtras(mBundle.getString("extraKey"));
			}
			if(mInviteExtras == null){
				mInviteExtras = new InviteExtrasH323();
				mInviteExtras.setType(EmInviteType.vconfInvite);
			}
		}
	}
	
	/**
	 * Passing true shows the local list, hides the search list and clears its results. Passing
	 * false does the reverse. Each branch runs only when that fragment isn't already the current
	 * one.
	 */
	private void showContactListFragmen(boolean show){
		//显示本地
		if(show){
			if(mCurrInviteContactFragmen!=mLocalContactListH323Fragment){
				FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
				fragmentTransaction.show(mLocalContactListH323Fragment);
				fragmentTransaction.hide(mSearchLocalFragment);
				mSearchLocalFragment.cleanSearchList();
				fragmentTransaction.commit();
				mCurrInviteContactFragmen=mLocalContactListH323Fragment;
			}
		}else{
			//显示搜索列表
			if(mCurrInviteContactFragmen!=mSearchLocalFragment){
				FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
				fragmentTransaction.show(mSearchLocalFragment);
				mCurrInviteContactFragmen=mSearchLocalFragment;
				fragmentTransaction.hide(mLocalContactListH323Fragment);
				fragmentTransaction.commit();
			}
		}
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		initTitle();
		// The title's right button stays disabled until the strip's onAddChanged sees at least one
		// selected contact.
		findViewById(R.id.titleBtnRightImage).setEnabled(false);
		//初始化搜索框
		mCommenSearchBox.visibilitySearchOrCleanImg(false,false);
		mCommenSearchBox.visibilityBtnFramelayout(false);
		mCommenSearchBox.findViewById(R.id.clean_Img).setVisibility(View.GONE);//去掉搜索框右边清除图标
		mCommenSearchBox.getSearchEdit().setHint(R.string.search);
		//初始化右移动控件
		setHorizontalScrollViewRightFixed();
	}
	
	private void initTitle(){
		setTitle(R.string.invite_choose_contact);
		initTileName(0, getString(R.string.invite_choose_contact,0));
	}

	private void updateTitle(int num){
		// Negative counts are clamped, so num = -1 shows 0 in the title.
		initTileName(0, getString(R.string.invite_choose_contact,(num<0) ? 0 : num));
	}
	
	@SuppressLint("InflateParams")
	private void setHorizontalScrollViewRightFixed() {
		FixedHorizontalScrollView fhScroll = (FixedHorizontalScrollView) findViewById(R.id.hScroollView);
		View view = getLayoutInflater().inflate(R.layout.head_portrait_middle, null);
		ImageView headPortraitImg = (ImageView) view.findViewById(R.id.headPortrait);
		headPortraitImg.setImageResource(R.drawable.head_null);
		fhScroll.addRightFixed(view);
	}
	
	public List<String> getFilterE164s(){
		// Without extras an empty list is returned instead of null.
		return mInviteExtras == null ? new ArrayList<String>() : mInviteExtras.getFilterE164s();
	}
	
	public InviteSearchLocalContactListH323Fragment getSearchLocalFragment(){
		return mSearchLocalFragment;
	}

	public InviteLocalContactListH323Fragment getContactListFragment(){
		return mLocalContactListH323Fragment;
	}
	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.ok_text).setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		
		//搜索框清空按键
		mCommenSearchBox.findViewById(R.id.clean_Img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCommenSearchBox.setText("");
			}
		});
		//输入变化监听
		mCommenSearchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon is visible only while text is present.
				if(TextUtils.isEmpty(s)){
					mCommenSearchBox.visibilitySearchOrCleanImg(false,false);
				}else{
					mCommenSearchBox.visibilitySearchOrCleanImg(false,true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text switches back to the local list. Any text shows the search list and
				// reruns the search with the current selection, so matches keep their checked
				// state.
				boolean show=TextUtils.isEmpty(s);
			    showContactListFragmen(show);
	            if(!TextUtils.isEmpty(s)&&mSearchLocalFragment!=null){
	            	mSearchLocalFragment.updateSearchList(s.toString(),getInvitedContact());
	            }
			}
		});
		
		FixedHorizontalScrollView fhScroll = (FixedHorizontalScrollView) findViewById(R.id.hScroollView);
		fhScroll.addChildListener(new FixedHorizontalScrollView.ChildViewWatcher() {
			
			@Override
			public void onAddChanged(View view, int before, int count) {
				// A drop in the child count means an avatar was removed, for example before 3 and
				// count 2. The contact stored in its tag is then dropped from the selection.
				// Additions only refresh the title and the button.
				if(before - count > 0){
					//删除
					Object obj = view.getTag();
					if(obj != null && obj instanceof ContactH323){
						if(mInvitedContact.contains(obj)){
							mInvitedContact.remove(obj);
						}
					}
				}
				updateTitle(getInvitedContact().size());
				// The OK button is enabled exactly when at least one contact is selected.
				findViewById(R.id.titleBtnRightImage).setEnabled(getInvitedContact().size() > 0);
			}
			
			@Override
			public void beforeAddChanged(View view, int num) {
				
			}
			
			@Override
			public void afterAddChanged(View view, int num) {
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			// Both the bottom OK text and the title button hide the keyboard and submit.
			case R.id.ok_text:
			case R.id.titleBtnRightImage:
				//隐藏输入法
				ImeUtil.hideIme(InviteContactH323UI.this);
				done();
				break;
			default:
				break;
			}
		}
	}
	
	//完成
	private void done() {
		// Nothing happens without extras or when netWorkIsAvailable(true) reports no network.
		if(mInviteExtras == null || !netWorkIsAvailable(true)){
			return ;
		}
		// Every invite type, vconfInvite included, takes the same branch.
		switch (mInviteExtras.getType()) {
		case vconfInvite:
		default:
			List<String> e164s = getInvitedE164s();
			List<String> ipAddrList = getInvitedIpAddrList(true);
			/** 邀请与会MT*/
			if((e164s == null || e164s.isEmpty()) && (ipAddrList == null || ipAddrList.isEmpty())){
				pupErrorDialog(R.string.invite_convene_empty);
				return ;
			} else{
				inviteVConf(e164s, ipAddrList);
				// The screen closes right after the invite commands are sent, without waiting for
				// any result.
				finish();
			}
			break;
		}
	}
	
	/**
	 * Sends one confInviteTerCmd for each non-null entry: all E164 numbers first, then all IP
	 * addresses.
	 */
	private void inviteVConf(List<String> e164List, List<String> ipAddrList){
		if(e164List != null && !e164List.isEmpty()){
			for (String e164 : e164List) {
				if(!StringUtils.isNull(e164)){
					ConfLibCtrl.confInviteTerCmd(new TMtAddr(EmMtAddrType.emAddrE164, null, e164));
				}
			}
		}
		if(ipAddrList != null && !ipAddrList.isEmpty()){
			for (String ipAddr : ipAddrList) {
				if(!StringUtils.isNull(ipAddr)){
					ConfLibCtrl.confInviteTerCmd(new TMtAddr(EmMtAddrType.emAddrIP, null, ipAddr));
				}
			}
		}
	}
	
	/**
	 * Pushes a contact's checked state into both fragments, so the local list and the search list
	 * agree.
	 */
	public void notifyDataSetChangedListView(ContactH323 contact, boolean checked){
		if(contact != null){
			if(mLocalContactListH323Fragment != null){
				mLocalContactListH323Fragment.updateContactcheckedState(contact, checked);
			}
			if(mSearchLocalFragment != null){
				mSearchLocalFragment.updateContactcheckedState(contact, checked);
			}
		}
	}
	
	@SuppressLint("InflateParams")
	public void updateInvateContact(final ContactH323 contact, boolean checked){
		if(contact != null){
			final FixedHorizontalScrollView fhScroll = (FixedHorizontalScrollView) findViewById(R.id.hScroollView);
			if(fhScroll != null){
				if(!checked){
					// A contact's list index is also its avatar's index in the strip, because both
					// are appended together in the checked branch. For example, unchecking the
					// second selected contact removes strip child 1.
					int index = mInvitedContact.indexOf(contact);
					if(index != -1 && mInvitedContact.remove(contact)){
						if(index > -1){
							fhScroll.removeChildView(index);
						}
						//更新列表
						notifyDataSetChangedListView(contact, checked);
					}
				} else {
					// addInvitedContact returns false for a contact that is already selected, so
					// checking it again adds no second avatar.
					if(addInvitedContact(contact)){
						View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_portrait_middle_invite, null);
						// The tag carries the contact, so the avatar's click handler and
						// onAddChanged can find it.
						view.setTag(contact);
						// Tapping an avatar removes it from the strip and unchecks the contact in
						// both fragments.
						fhScroll.addChildView(view, fhScroll.getPresmoothScrollByDx(), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(v != null){
									//true选中contact对象
									ContactH323 c = (ContactH323) v.getTag();
									if(c != null){
										fhScroll.removeChildView(v);
										//更新列表
										notifyDataSetChangedListView(contact, false);
									}
								}
							}
						});
						// The contact is marked checked in both fragments only after it was
						// actually added.
						notifyDataSetChangedListView(contact, checked);
					}
				}
				
			}
		}
	}
	
	public List<ContactH323> getInvitedContact(){
		return mInvitedContact;
	}
	
	public boolean addInvitedContact(ContactH323 c){
		// Rejects null and any contact already in the list (matched by equals), returning false in
		// both cases.
		return c != null && !mInvitedContact.contains(c) ? mInvitedContact.add(c) : false;
	}
	
	/**
	 * Returns null when nothing is selected. Otherwise it returns the distinct non-null E164
	 * numbers in selection order, which may be an empty list.
	 */
	public List<String> getInvitedE164s(){
		List<String> e164s = null;
		if(mInvitedContact != null && !mInvitedContact.isEmpty()){
			e164s = new ArrayList<String>();
			String e164 = null;
			for (ContactH323 c : mInvitedContact) {
				if(c != null && !StringUtils.isNull(e164 = c.getE164())){
					if(!e164s.contains(e164)){
						e164s.add(e164);
					}
				}
			}
		}
		return e164s;
	}
	
	public List<String> getInvitedIpAddrList(boolean filterE164){
		List<String> ipaddrList = null;
		if(mInvitedContact != null && !mInvitedContact.isEmpty()){
			ipaddrList = new ArrayList<String>();
			String ipaddr = null;
			for (ContactH323 c : mInvitedContact) {
				// With filterE164 true, only contacts lacking an E164 contribute their IP, so a
				// contact holding both is invited once, by number. For A with E164 e1 and IP i1,
				// and B with only IP i2, done() gets [e1] and [i2].
				if(c != null && (!filterE164 || StringUtils.isNull(c.getE164())) && !StringUtils.isNull(ipaddr = c.getIpAddr())){
					if(!ipaddrList.contains(ipaddr)){
						ipaddrList.add(ipaddr);
					}
				}
			}
		}
		return ipaddrList;
	}
	
	@Override
	public void finish() {
		super.finish();
		// The animation is set after super.finish so that it replaces the default transition for
		// this close.
		overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
	}
}
