/*
 * Lets the user join a conference by phone, with the conference title and E.164 number taken from
 * the launching extras. The input field is pre-filled with a phone number. On confirm, a valid
 * number is saved as the last input and a join command is sent with it. The screen then closes,
 * and one second later a bottom call-by-phone dialog is shown if a call link state is present.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TMtJoinConfParam;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.PhoneNumUtils;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;

/**
 * @ClassName: VConfDialUI
 * @Description: (手机拨打入会)
 */
public class VConfDialUI extends TTActivity implements View.OnClickListener {
	@IocView(id=R.id.mphoneEditText)
	private EditText mPhoneEditText;
	
	@IocView(id=R.id.cleanImg)
	private ImageView mCleanImg;
	
	//手机号码
	private String mPhoneNum;
	/**
	 * Caps only the pre-filled text in initComponentValue; typed input is not limited by this
	 * class.
	 */
	private final int PHONE_MAXNUM = 15;
	//会议标题
	private String mConfTitle;
	private String mE164;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vconf_dial_mphone);
		onViewCreated();
		initExtras();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		((TextView) findViewById(R.id.titleName)).setText(R.string.meeting_tel_join);
	}
	@Override
	public void initExtras() {
		Bundle extras = this.getExtra();
		if (extras != null) {
			mConfTitle = extras.getString("VconfName");
			mE164 = extras.getString("e164Num");
		}
	}

	@Override
	public void findViews() {
		
	}
	
	@Override
	public void initComponentValue() {
		ClientAccountInformation mClientAccountInformation = new ClientAccountInformation();
		mPhoneNum = mClientAccountInformation.getMobileNum();
		// Pre-fill order: the last number the user entered, then the device's own number, then the
		// account mobile number, using the first one that is non-empty.
		mPhoneNum = new TTPreferences().getLastInputPhonenum();
		if (StringUtils.isNull(mPhoneNum )){
			//上次输入为空时从本机获取，取后11位
			mPhoneNum = TerminalUtils.getPhoneNumber(this);
			if (!StringUtils.isNull(mPhoneNum)) {
				mPhoneNum = StringUtils.deleteWhiteSpace(mPhoneNum);
				int length = mPhoneNum.length();
				// Only the last 11 characters are kept after removing whitespace; for example, a
				// 14-character "+86" plus 11 digits becomes just the 11 digits.
				if (length > 11) {
					mPhoneNum = mPhoneNum.substring(length - 11, length);
				}
			}
		}
		if (StringUtils.isNull(mPhoneNum)) {
			mPhoneNum = new ClientAccountInformation().getMobileNum();
		}
		mPhoneEditText.setText(mPhoneNum);
		// 限制手机号码长度PHONE_MAXNUM位
		if (!StringUtils.isNull(mPhoneNum)){
			// Only the field text is cut to the first 15 characters; mPhoneNum keeps its full
			// length until dialMoblePhone reads the field again.
			if(mPhoneEditText.length() > PHONE_MAXNUM){
				mPhoneEditText.setText(mPhoneNum.substring(0, PHONE_MAXNUM));
			}else{
				mPhoneEditText.setText(mPhoneNum);
			}
			// Puts the cursor after the pre-filled text so the user can edit from the end.
			mPhoneEditText.setSelection(mPhoneEditText.getText().length());
			mCleanImg.setVisibility(View.VISIBLE);
		}else {
			mPhoneEditText.setText("");
			mCleanImg.setVisibility(View.GONE);
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mCleanImg.setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		mPhoneEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s)){
					if(mCleanImg.getVisibility() != View.GONE){
						mCleanImg.setVisibility(View.GONE);
					}
				}else {
					if(mCleanImg.getVisibility() != View.VISIBLE){
						mCleanImg.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.cleanImg:
				mPhoneEditText.setText("");
				break;
			case R.id.titleBtnLeftImage:
				finish(true);
				break;
			case R.id.titleBtnRightImage:
				dialMoblePhone();
				break;
			default:
				break;
			}
		}
	}

	
	private void dialMoblePhone() {
		mPhoneNum = mPhoneEditText.getText().toString();
		boolean modleBoolean = false; 
		// A number that fails the check shows a toast and leaves the screen open, with nothing
		// saved or sent.
		if(PhoneNumUtils.isPhoneNum(mPhoneNum)){
			modleBoolean = true;
		}else {
			showShortToast(R.string.meeting_join_phone_wrong);
		}
		if (modleBoolean) {
			TTPreferences mtPre = new TTPreferences();
			// Saved before joining, so the next visit pre-fills this number through
			// initComponentValue.
			mtPre.putLastInputPhonenum(mPhoneNum);
			
			 //确认参加当前会议
				TMtJoinConfParam mTMtJoinConfParam = new TMtJoinConfParam(0, mE164, "", mConfTitle, true, mPhoneNum);
				// The join parameters carry the conference number, title and phone number; the
				// remaining arguments are fixed here.
				ConfLibCtrl.confJoinConfCmd(mTMtJoinConfParam);
				finish(true);
				// The delayed task runs after this screen has finished. It reads the static call
				// link state and shows the dialog on whichever activity AppGlobal reports as
				// current, using the number, title and E.164 kept in this object's fields.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (VConferenceManager.currTMtCallLinkSate != null) {
							VConferenceManager.bottomPopupCallByPhoneDialog(AppGlobal.currActivity(),mPhoneNum,mConfTitle,mE164);
						}
						
					}
				}, 1000);
		}
	}
}
