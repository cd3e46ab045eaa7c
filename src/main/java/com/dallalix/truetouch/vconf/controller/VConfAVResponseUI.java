package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.StringUtils;

/**
 * The answer screen of an incoming call when logged in to the platform: the H.323 answer screen,
 * with the caller shown by the contact's name and the call answered as an audio call when it is
 * one (an audio call rate here or at the caller).
 */
public class VConfAVResponseUI extends VConfAVResponseUIH323 {

	private boolean mIsAudioConf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mIsAudioConf = VConferenceManager.isAudioCallRate(VConferenceManager.getMinCallRate())
				|| (VConferenceManager.currTMtCallLinkSate != null && VConferenceManager.currTMtCallLinkSate.isAudio());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initComponentValue() {
		super.initComponentValue();
		MemberInfo memberInfo = new MemberInfoDao().queryByE164(VConferenceManager.mCallPeerE164Num);
		if (memberInfo != null && !StringUtils.isNull(memberInfo.getDisplayName())) {
			((TextView) findViewById(R.id.peer_alias)).setText(memberInfo.getDisplayName());
		}
	}

	/** The call is answered as an audio one. */
	public boolean ismIsAudioConf() {
		return mIsAudioConf;
	}
}
