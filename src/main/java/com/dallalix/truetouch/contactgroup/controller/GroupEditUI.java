/*
 * Screen for renaming an existing contact group, whose sn and current name come from the launch
 * extras "sn" and "name". Save is enabled only when the trimmed text is non-empty and differs from
 * the old name. A click checks the new name against the default group's name, the old name and the
 * known group names, then sends a modify request and starts a timeout timer. modifySuccessed is
 * called both by a reply and by the timer, and it acts only for this screen's sn. It closes the
 * screen on success and shows an alert on failure.
 */
package com.dallalix.truetouch.contactgroup.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.bean.TImGroupInfo;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupEditUI extends TTActivity implements android.view.View.OnClickListener{

	@IocView(id = R.id.etGroup)
	private EditText mEntryEditText;
	
	@IocView(id = R.id.cleanImg)
	private ImageView mCleanImg;
	
	@IocView(id = R.id.titleBtnRightImage)
	private ImageView mRightImg;
	
	private String mGroupSn;
	private String mOldGroupTitle;
	private boolean mIsBeingMoidfy;
	private List<String> mGrouptitleList;
	private Timer mTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_group_ui);
		onViewCreated(true, 0, R.string.group_edit_name);
	}
	
	@Override
	protected void onViewCreated(boolean defDivideLineIsStrong, int defDivideLineView, int defTitle) {
		// Extras are read before the base setup runs, so mGroupSn and mOldGroupTitle are already
		// set for the later steps.
		initExtras();
		super.onViewCreated(defDivideLineIsStrong, defDivideLineView, defTitle);
		
		// Loaded once, so the duplicate check sees the names as they were when the screen opened.
		mGrouptitleList = new ContactGroupDao().queryGroupNames();
	}

	@Override
	public void initExtras() {
		super.initExtras();

        Bundle extra = getExtra();
        if (extra != null) {
        	mGroupSn = extra.getString("sn");
        	mOldGroupTitle = extra.getString("name");
        }
	}
	
	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		
		if (mEntryEditText != null && !StringUtils.isNull(mOldGroupTitle)) {
			
			// A title longer than AppGlobal.GROUPNAME_LENGTH is cut to that length and stored
			// back. From then on, the "same name" checks compare against the cut form.
			if(mOldGroupTitle.length() > AppGlobal.GROUPNAME_LENGTH)
				mOldGroupTitle = mOldGroupTitle.substring(0, AppGlobal.GROUPNAME_LENGTH);
				
			mEntryEditText.setText(mOldGroupTitle);
			mEntryEditText.setSelection(mOldGroupTitle.length());
		} else {
			// With no old name, the clear icon starts hidden.
			mCleanImg.setVisibility(View.GONE);
		}
		
		// Save starts disabled, since the text still equals the old name.
		mRightImg.setEnabled(false);
		mRightImg.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		
		mRightImg.setOnClickListener(GroupEditUI.this);
		mCleanImg.setOnClickListener(this);
		// 设置EditText监听器 
		mEntryEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An unchanged name is treated like empty text, so save stays off.
				if ((TextUtils.isEmpty(s)) || TextUtils.isEmpty(s.toString().trim()) || StringUtils.equals(mOldGroupTitle, s.toString().trim())) {
					if (mRightImg.isEnabled()) {
						mRightImg.setEnabled(false);
					}
				} else {
					if (!mRightImg.isEnabled()) {
						mRightImg.setEnabled(true);
					}
				}
				
				if(TextUtils.isEmpty(s)){
					
					if(mCleanImg.getVisibility() != View.GONE)
						mCleanImg.setVisibility(View.GONE);
				}else {
					
					if(mCleanImg.getVisibility() != View.VISIBLE)
						mCleanImg.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		
		// A null view maps to -1 and falls to the default branch.
		switch (v == null? -1: v.getId()) {
		case R.id.cleanImg:
			mEntryEditText.setText("");
			break;
		case R.id.titleBtnRightImage:
			if(checkEditgroup() && netWorkIsAvailable())
				moidfyGroup();
			
			break;
		default:
			break;
		}
	}
	
	private void moidfyGroup(){
		
		// The timer task checks mIsBeingMoidfy when it fires. If a reply has already cleared the
		// flag, the timeout does nothing.
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				
				if(mIsBeingMoidfy){
					
					modifySuccessed(mGroupSn, false, getString(R.string.group_modify_name_overtime));
				}
			}
		}, AppGlobal.computDelayShortTime());
		
		pupWaitingDialog("");
		TImGroupInfo editGroup = new TImGroupInfo();
		editGroup.achGroupSn = mGroupSn;
		editGroup.achGroupName = mEntryEditText.getText().toString().trim();
		mIsBeingMoidfy = true;
		ImLibCtrl.imModifyGroupInfoReq(editGroup);
	}
	
	private void cancelTimer(){
		
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}

	private boolean checkEditgroup(){
		
		boolean result = false;
		
		if (mEntryEditText != null) {
			
			String strNewTitle = mEntryEditText.getText().toString().trim();
			// An exact match on the default group's name is rejected before any other check.
			if (ContactManger.getDefGroupName().equals(strNewTitle)) {
				pupErrorDialog(R.string.not_modify_default_group);
			} else if (StringUtils.equals(mOldGroupTitle, strNewTitle)) {
				pupErrorDialog(R.string.input_group_name_is_same);
			} else if (mGrouptitleList != null && !mGrouptitleList.isEmpty() && mGrouptitleList.contains(strNewTitle)) {
				pupErrorDialog(R.string.input_group_name_is_exist);
			} else {
				
				result = true;
			}
		}
		
		return result;
	}
	
	public boolean isMoidfyGroup() {
		return mIsBeingMoidfy;
	}

	public boolean isMoidfyGroup(String gsn) {
		// True only when gsn is non-empty, equals this screen's sn, and a request is pending.
		return !TextUtils.isEmpty(gsn) && StringUtils.isEquals(gsn, mGroupSn)? mIsBeingMoidfy : false;
	}

	/**
	 * synchronized so that the timer and a reply cannot both pass the pending check and complete
	 * the flow twice.
	 */
	public synchronized void modifySuccessed(String gsn, boolean result, String msgfailed) {
		
		if(isMoidfyGroup(gsn)){
			cancelTimer();
			mIsBeingMoidfy = false;
			closeCurrDialogFragment();
			if (!result) {
				
				// An empty failure message falls back to the generic rename-failed text.
				if(TextUtils.isEmpty(msgfailed))
					pupAlertDialog(R.string.hint_tip,R.string.group_modify_name_fail);
				else
					pupAlertDialog(getString(R.string.hint_tip), msgfailed);
			}else{
				
				finish();
			}
		}
	}
	
	@Override
	public void finish() {
		
		cancelTimer();
		super.finish();
		overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
	}
}
