/*
 * Reports whether a Bluetooth headset is connected through the default adapter. It answers false
 * when there is no adapter, the adapter is off, or the query throws SecurityException.
 */
package com.pc.utils.android.sys.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

/**
 * 蓝牙耳机连接状态
 */
public final class BluetoothHeadsetManager {

	private BluetoothHeadsetManager() {
	}

	/** 有已连接的蓝牙耳机；无蓝牙或无权限时为false */
	@SuppressWarnings("deprecation")
	public static boolean isConnectedBluetooth() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// The && chain stops at a null or disabled adapter before the profile query runs.
			return adapter != null && adapter.isEnabled()
					&& adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
		} catch (SecurityException e) {
			return false;
		}
	}
}
