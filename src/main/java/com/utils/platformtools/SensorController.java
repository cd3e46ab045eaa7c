/*
 * Handles headset-plug broadcasts through the integer "state" extra. Each such broadcast calls
 * runOnReceive, then handles state 0 (withoutEearphone) or state 1, then calls runOnReceiveEnd.
 * For state 1, Bluetooth SCO is turned off and TerminalUtils.setReceiverModel is called before
 * insertEarphones. The audio changes happen even with no listener.
 */
package com.utils.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.pc.utils.android.sys.TerminalUtils;
import com.utils.platformtools.interfaces.ISensorController;

public class SensorController extends BroadcastReceiver {

	private ISensorController mISensorController;
	
	public SensorController() {}
	
	public SensorController(ISensorController _ISensorController) {
		mISensorController = _ISensorController;
	}
	
	public void setISensorController(ISensorController _ISensorController) {
		mISensorController = _ISensorController;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			return;
		}

		Bundle extras = intent.getExtras();
		if (null == extras) {
			return;
		}

		// A broadcast without "state" returns before runOnReceive, so no start or end callbacks
		// are made.
		if (!extras.containsKey("state")) {
			return;
		}

		if( null != mISensorController )
		{
			mISensorController.runOnReceive();
		}
		// Any state other than 0 or 1 skips both branches, but the start and end callbacks still
		// run.
		if (extras.getInt("state", 0) == 0) {
			if( null != mISensorController )
			{
				mISensorController.withoutEearphone();
			}
		}
		else if( extras.getInt("state", 0) == 1 )
		{
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if( audioManager.isBluetoothScoOn() )
			{
				audioManager.setBluetoothScoOn( false );
				audioManager.stopBluetoothSco();
			}
			TerminalUtils.setReceiverModel(context, true, true);
			if( null != mISensorController )
			{
				mISensorController.insertEarphones();
			}
		}
		
		if( null != mISensorController )
		{
			mISensorController.runOnReceiveEnd();
		}

		return;
	}

}
