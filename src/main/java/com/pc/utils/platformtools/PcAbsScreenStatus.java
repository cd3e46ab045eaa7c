/*
 * Turns screen-off and screen-on broadcasts into calls to two abstract hooks that a subclass
 * implements. Any other action, or a null or empty action, is ignored. Android delivers these two
 * actions only to receivers registered at run time.
 */
package com.pc.utils.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pc.utils.StringUtils;

public abstract class PcAbsScreenStatus extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null) {
			String action = intent.getAction();
			if(!StringUtils.isNull(action)) {
				if(StringUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
					screenOff();
				}else if(StringUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
					screenON();
				}
			}
		}
	}
	public abstract void screenOff();
	public abstract void screenON();
}
