/*
 * Forwards screen-off and screen-on broadcasts to an optional IScreenStatus listener. Null
 * intents, empty actions and any other action are ignored.
 */
package com.utils.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pc.utils.StringUtils;
import com.utils.platformtools.interfaces.IScreenStatus;

public class ScreenStatus extends BroadcastReceiver {

	private IScreenStatus mIScreenStatus;
	
	public ScreenStatus() {}
	
	public ScreenStatus(IScreenStatus _IScreenStatus) {
		mIScreenStatus = _IScreenStatus;
	}
	
	public void setIScreenStatus(IScreenStatus _IScreenStatus) {
		mIScreenStatus = _IScreenStatus;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			return ;
		}
		String action = intent.getAction();
		if (StringUtils.isNull(action)) {
			return ;
		}
		// With no listener set, the broadcast is still received but has no effect.
		if (StringUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
			if (null != mIScreenStatus) {
				mIScreenStatus.actionScreenOff();
			}
		} else if (StringUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
			if (null != mIScreenStatus) {
				mIScreenStatus.actionScreenOn();
			}
		}
	}
	
}
