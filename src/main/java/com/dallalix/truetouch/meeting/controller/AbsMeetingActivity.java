/*
 * Gives meeting screens a network check that, by default, shows a short failure toast when no
 * network is available.
 */
package com.dallalix.truetouch.meeting.controller;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.pc.utils.network.NetWorkUtils;

public abstract class AbsMeetingActivity extends TTActivity {

	@Override
	protected boolean netWorkIsAvailable() {
		return netWorkIsAvailable(true);
	}
	
	
	@Override
	protected boolean netWorkIsAvailable(boolean isShow) {

		// Returns false when offline, and shows the toast only if isShow is set.
		if(!NetWorkUtils.isAvailable(getApplicationContext())){
			if(isShow) showShortToast(R.string.network_fail);
			return false;
		}
		
		return true;
	}

	
	
}
