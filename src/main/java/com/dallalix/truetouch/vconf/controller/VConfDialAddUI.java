/*
 * Lets the user type a number and invite that terminal into the current conference. In
 * private-cloud H.323 mode, input is capped at 13 characters and sent unchecked as an E.164
 * address. In other modes it must pass the phone-number check and is sent as a dial number. The
 * clear icon follows whether the field is empty, and the screen closes once the invite command is
 * sent.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.PhoneNumUtils;
import com.pc.utils.toast.PcToastUtil;

/**
 * 拨号添加终端界面
 */
public class VConfDialAddUI extends TTActivity implements View.OnClickListener{
	@IocView(id=R.id.mphoneEditText)
	private EditText mPhoneEditText;
	@IocView(id=R.id.cleanImg)
	private ImageView mCleanImg;
	private String mPhoneNum;
	private final int PHONE_MAXNUM = 15;
	/**
	 * Length cap applied to the input field only in H.323 mode.
	 */
	private final int H323_MAXNUM = 13;

	private boolean isH323Modle; //是否是私有云模式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vconf_dial_mphone);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		((TextView) findViewById(R.id.titleName)).setText(R.string.add_by_call_up);
		mPhoneEditText.setHint(R.string.add_by_call_up_hit);
		// The login mode is read once here, and both the input filter and dialAddPhone depend on
		// it.
		isH323Modle = TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323;//私有云模式
		if (isH323Modle) {
			//H323支持字符，数字，这里长度设置为13，数字键盘不能输入汉字
			mPhoneEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(H323_MAXNUM) });
		}
	}
	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {

	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mCleanImg.setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		// Keeps the clear icon visible only while there is text; the visibility checks avoid
		// setting a value it already has.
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
				dialAddPhone();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Reads the field at tap time. In H.323 mode any text, even empty, is accepted; otherwise a
	 * failed phone-number check shows a toast and leaves the screen open so the user can correct
	 * it.
	 */
	private void dialAddPhone() {
		mPhoneNum = mPhoneEditText.getText().toString();
		boolean modleBoolean = false; 
		if (isH323Modle) {
			modleBoolean = true; //私有云不校验输入号码格式
		}else {
			if(PhoneNumUtils.isPhoneNum(mPhoneNum)){
				modleBoolean = true;
			}else {
				PcToastUtil.Instance().showCustomShortToast(R.string.meeting_join_phone_wrong);
			}
		}
		if (modleBoolean) {
			 //邀请终端入会
				if (isH323Modle) {
					// The address type differs by mode: E.164 in private cloud, a dial number
					// otherwise.
					ConfLibCtrl.confInviteTerCmd(new TMtAddr(EmMtAddrType.emAddrE164, null, mPhoneNum));
				}else {
					ConfLibCtrl.confInviteTerCmd(new TMtAddr(EmMtAddrType.emDialNum, null, mPhoneNum));
				}
			// Closes right after sending, without waiting for any result of the invite.
			finish(true);
		}
	}
}
