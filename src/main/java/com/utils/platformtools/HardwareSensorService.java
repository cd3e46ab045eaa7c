/*
 * Keeps a headset-plug broadcast receiver registered for as long as this service lives. The
 * receiver is registered in onCreate and unregistered in onDestroy. Its SensorController is built
 * without a listener, so on a plug-in broadcast it only switches Bluetooth SCO off and calls
 * TerminalUtils.setReceiverModel. onBind returns no binder.
 */
package com.utils.platformtools;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pc.utils.log.PcLog;

public class HardwareSensorService extends Service {

	private final String TAG = "HardwareSensorService";
	private SensorController mSensorController;
	
	@Override
	public void onCreate() {
		super.onCreate();
		PcLog.e(TAG, "HardwareSensorService onCreate");
		registerReceiver();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		PcLog.i(TAG, "HardwareSensorService onBind");
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		PcLog.i(TAG, "HardwareSensorService onUnbind");
		return super.onUnbind(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		PcLog.e(TAG, "HardwareSensorService onDestroy");
		unregisterReceiver();
	}

	private void registerReceiver() {
		// The null check makes a second call a no-op, so the receiver is never registered twice.
		if (null == mSensorController) {
			mSensorController = new SensorController();
			IntentFilter mFilter=new IntentFilter();  
			mFilter.addAction("android.intent.action.HEADSET_PLUG");  
			registerReceiver(mSensorController, mFilter);
		}
	}
	
	private void unregisterReceiver() {
		if (null != mSensorController) {
			unregisterReceiver(mSensorController);
			// Clearing the field lets a later registerReceiver create and register a fresh
			// receiver.
			mSensorController = null;
		}
	}
	
}
