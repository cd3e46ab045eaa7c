/*
 * Stand-in for com.igexin.sdk.PushManager, the client of an outside push service that can't be
 * had here. No push service runs, so stopping it only records that it is stopped.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager sInstance = new PushManager();
	private boolean mStopped;

	public static PushManager getInstance() {
		return sInstance;
	}

	public void stopService(Context context) {
		mStopped = true;
	}
}
