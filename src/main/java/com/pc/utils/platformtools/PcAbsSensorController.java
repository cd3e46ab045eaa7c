/*
 * Reads the integer "state" extra of a broadcast. It calls withoutEarphone for 0 and
 * insertEarphones for 1, then calls the no-argument onReceive hook. A broadcast without that extra
 * triggers nothing.
 */
package com.pc.utils.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PcAbsSensorController extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if( intent != null  ){
			Bundle b = intent.getExtras();
			if( b != null && b.containsKey("state") ){
				if(b.getInt("state", 0) == 0){
					withoutEarphone();
				}else if(b.getInt("state", 0) == 1){
					insertEarphones();
				}
				// This hook still runs when state is neither 0 nor 1, even though neither earphone
				// method ran.
				onReceive();
			}
		}
	}
	public abstract void insertEarphones();
	public abstract void withoutEarphone();
	public abstract void onReceive();
}
