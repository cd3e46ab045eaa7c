/*
 * Screen for creating a contact group from a typed name. The save icon is enabled only while the
 * trimmed text is non-empty. A click checks the group limit, the existing names and the default
 * group's name, then sends an add request and starts a timeout timer. The reply arrives through
 * createGroupSuccessed, which completes the flow on failure, or on success when the returned
 * group's name is the one this screen sent. The timer reports failure through the same path, and
 * finish always cancels the timer.
 */
package com.dallalix.truetouch.contactgroup.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupCreateUI extends TTActivity{

	@IocView(id = R.id.group_et)
	private EditText mEntryEditText;//EditText
	
	@IocView(id = R.id.cleanImg)
	private ImageView mCleanImg;
	
	@IocView(id = R.id.titleBtnRightImage)
	private ImageView mRightImg;// 保存按钮图标
	
	/**
	 * Read once at setup, so groups added elsewhere later are not seen by the duplicate check.
	 */
	private String mDefGroupName;//收藏组名字
	private List<String> mGroupNames;//所有组名字
	private String mCurrCreateName;//当前创建的组name
	/**
	 * True from sending the request until a matching success, a failure or the timeout.
	 */
	private boolean isBeingCreate;
	/**
	 * Timeout for the pending request, cancelled by any completion and by finish.
	 */
	private Timer mTimer;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_new_ui);
		initExtras();
		onViewCreated();
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.group_create_title);
	}

	@Override
	public void findViews() {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initComponentValue() {
		
		mRightImg.setEnabled(false);
		mDefGroupName = ContactManger.getDefGroupName();
		mGroupNames = new ContactGroupDao().queryGroupNames();
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		
		mCleanImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mEntryEditText.setText("");
			}
		});
		
		mEntryEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				if(TextUtils.isEmpty(cs)){
					
					if(mCleanImg.getVisibility() != View.GONE)
						mCleanImg.setVisibility(View.GONE);
				}else {
					
					if(mCleanImg.getVisibility() != View.VISIBLE)
						mCleanImg.setVisibility(View.VISIBLE);
				}
				
				// Text made only of whitespace keeps save disabled, even though the clear icon is
				// shown.
				if ((TextUtils.isEmpty(cs)) || (TextUtils.isEmpty(cs.toString().trim()))) {
					if (mRightImg.isEnabled()) {
						mRightImg.setEnabled(false);
					}
				} else {
					if (!mRightImg.isEnabled()) {
						mRightImg.setEnabled(true);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}
			
			@Override
			public void afterTextChanged(Editable arg0) {}
		});
		
		
		mRightImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(isValidable4Entry()){
					
					if(!NetWorkUtils.isAvailable(getApplicationContext()))
					    showShortToast(R.string.network_fail);
					else {
						
						if(netWorkIsAvailable())
							createGroup();
					}
					
				}
			}
		});
		
	}

	private void createGroup() {
		
		// The trimmed name is kept so that isCreatingGroup can match the reply against it.
		mCurrCreateName = mEntryEditText.getText().toString().trim();
		if(ValidateUtils.containsEmoji(mCurrCreateName.toString())) {
			PcToastUtil.Instance().showCustomShortToast(R.string.group_create_noEmoji);
		}else {
			
			// The pending flag is set before the request goes out, so even a very fast reply is
			// recognised.
			isBeingCreate = true;
			pupWaitingDialog("");
			ImLibCtrl.imAddGroupInfoReq(mCurrCreateName);
			
			// If no matching reply arrives within AppGlobal.computDelayShortTime(), the timer
			// thread reports failure. That closes the waiting dialog and shows an overtime toast,
			// but the screen stays open.
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					
					createGroupSuccessed(null, false);
					showShortToast(getString(R.string.group_create_overtime));
				}
			}, AppGlobal.computDelayShortTime());
		}
	}
	
	private void cancelTimer(){
		
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Compares the given string with the name sent in the request, and is true only while a
	 * request is pending.
	 */
	public boolean isCreatingGroup(String gsn) {
		return !TextUtils.isEmpty(gsn) && StringUtils.isEquals(mCurrCreateName, gsn) && isBeingCreate;
	}

	public void createGroupSuccessed(final ContactGroup group, final boolean success) {
		
		// Posts to the UI thread because the timer thread also calls this.
		runOnUiThread(new Runnable() {
			
			public void run() {
				finishCreateGroup(group, success); 
			}
		});
	}
	
	private void finishCreateGroup(ContactGroup group, boolean success) {
		
		// A failure always ends the wait. A success ends it only when the group's name is the one
		// this screen requested, so replies for other groups leave the wait running.
		if(!success || (group != null && !TextUtils.isEmpty(group.getGroupName()) && isCreatingGroup(group.getGroupName()))){
			cancelTimer();
			isBeingCreate = false;
			closeCurrDialogFragment();
			if(success && group != null){
				
				// Adds the new group to a GroupSelectList, if one is held by AppGlobal, before
				// this screen closes.
				GroupSelectList mGroupSelectList = (GroupSelectList) AppGlobal.getActivity(GroupSelectList.class);
				if(mGroupSelectList != null){
					mGroupSelectList.appendSelectList(group, true);
				}
				
				finish();
			}
		}
	}
	
	private boolean isValidable4Entry(){
		
		boolean result = false;
		
		if(mEntryEditText != null) {
			
			if(mEntryEditText.getText() == null || StringUtils.isNull(mEntryEditText.getText().toString())){
				showShortToast(R.string.group_create_hint);
				return result;
			}else {
				
                int size = 0;
				
				if(mGroupNames != null)
				{
					size = mGroupNames.size();
				}
				
				// Hitting AppGlobal.MAX_GROUP_NUM closes the whole screen with a toast. This check
				// runs before the name is checked.
				if(size >= AppGlobal.MAX_GROUP_NUM){
					showShortToast(R.string.add_group_fail_max);
					finish();
					return result;
				}
				
				String strNewTitle = mEntryEditText.getText().toString().trim();
				
				// The list check uses exact, case-sensitive equals, while the default-name check
				// goes through StringUtils.equalsStr.
				if (mGroupNames != null && mGroupNames.contains(strNewTitle)) {
					showShortToast(R.string.input_group_name_is_exist);
				} else if (StringUtils.equalsStr(mDefGroupName, strNewTitle,true)) {
					showShortToast(R.string.input_group_name_is_exist);
				} else {
					
					result = true;
				}
			}
		}
		
		return result;
	}

	@Override
	public void finish() {

		// Cancelling here keeps a late timeout from firing after the screen has closed.
		cancelTimer();
		super.finish();
        overridePendingTransition(R.anim.activity_slide_back_in, R.anim.activity_slide_back_out);
	}
}
