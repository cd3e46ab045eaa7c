/*
 * Turns call broadcasts into IPhoneStatReceiver callbacks. Outgoing-call broadcasts pass the
 * dialed number straight to outgoingCall. Phone-state broadcasts read the current call state from
 * TelephonyManager and compare it with prevState. A callback fires only when the state changes.
 * For example, idle then ringing then offhook then idle gives ringing, offhook, hangup, and a
 * repeated ringing broadcast gives nothing.
 */
package com.utils.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.pc.utils.StringUtils;
import com.utils.platformtools.interfaces.IPhoneStatReceiver;

/**
 * 来电状态变化触发事件
 */
public class PhoneStatReceiver extends BroadcastReceiver {

	/**
	 * Last call state reported. An int field starts at 0, which is CALL_STATE_IDLE, so both
	 * constructors start in the idle state.
	 */
	private int prevState;
	private final String INCOMING_NUMBER = "incoming_number";//提取来电号码KEY
	private IPhoneStatReceiver mIPhoneStatReceiver;

	public PhoneStatReceiver() { }
	
	public PhoneStatReceiver(IPhoneStatReceiver _IPhoneStatReceiver) {
		mIPhoneStatReceiver = _IPhoneStatReceiver;
		prevState = TelephonyManager.CALL_STATE_IDLE;
	}

	public void setIPhoneStatReceiver(IPhoneStatReceiver _IPhoneStatReceiver) {
		mIPhoneStatReceiver = _IPhoneStatReceiver;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		if (null == intent) {
			return ;
		}

		if (StringUtils.equals(Intent.ACTION_NEW_OUTGOING_CALL, intent.getAction())) {
			String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			if (null != mIPhoneStatReceiver) {
				mIPhoneStatReceiver.outgoingCall(phoneNumber);
			}
		} else if (StringUtils.equals("android.intent.action.PHONE_STATE", intent.getAction())) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String phoneNumber; 
			// The state comes from TelephonyManager, not from the intent's extras. Only the number
			// is taken from the intent.
			switch (tm.getCallState()) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (prevState!= TelephonyManager.CALL_STATE_IDLE) {
					prevState = TelephonyManager.CALL_STATE_IDLE;
					if (null != mIPhoneStatReceiver) {
						mIPhoneStatReceiver.hangup();
					}
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (prevState != TelephonyManager.CALL_STATE_OFFHOOK) {
					prevState = TelephonyManager.CALL_STATE_OFFHOOK;
					// getStringExtra returns null when the extra is absent, and that null is
					// passed on to the listener.
					phoneNumber = intent.getStringExtra(INCOMING_NUMBER);
					if (null != mIPhoneStatReceiver) {
						mIPhoneStatReceiver.offhook(phoneNumber);
					}
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				if(prevState != TelephonyManager.CALL_STATE_RINGING){
					prevState = TelephonyManager.CALL_STATE_RINGING;
					phoneNumber = intent.getStringExtra(INCOMING_NUMBER);
					if (null != mIPhoneStatReceiver) {
						mIPhoneStatReceiver.ringing(phoneNumber);
					}
				}
				break;
			}
		}
	}
}
