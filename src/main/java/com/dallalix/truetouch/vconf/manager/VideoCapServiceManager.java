/*
 * Holds one process-wide binding to the capture service in static fields, so every caller shares
 * the same service instance. bindService binds once with the application context, and the
 * connection callback stores the service and runs the first caller's callback. unBindService
 * undoes the binding and clears both fields, so the next bindService binds anew.
 */
package com.dallalix.truetouch.vconf.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dallalix.truetouch.vconf.modle.service.VideoCapService;

/**
 * The binding to the camera capture service of video conferences.
 */
public class VideoCapServiceManager {

	private static Context sContext;
	private static ServiceConnection sConnection;
	private static VideoCapService sService;

	/**
	 * Binds the capture service, once; onConnected runs when it is there.
	 */
	public static void bindService(Context context, final Runnable onConnected) {
		// An existing connection means a bind is under way or done. A later caller's onConnected
		// runs at once only if the service has already connected; otherwise it is dropped, and
		// only the first caller's callback runs.
		if (sConnection != null) {
			if (sService != null && onConnected != null) {
				onConnected.run();
			}
			return;
		}
		// The application context outlives any one activity, so the binding does not depend on the
		// caller's lifetime.
		sContext = context.getApplicationContext();
		sConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				if (binder instanceof VideoCapService.VideoCapBinder) {
					sService = ((VideoCapService.VideoCapBinder) binder).getService();
					if (onConnected != null) {
						onConnected.run();
					}
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Only the service reference is cleared. The connection stays, so bindService
				// still sees a binding and does not bind again.
				sService = null;
			}
		};
		sContext.bindService(new Intent(sContext, VideoCapService.class), sConnection, Context.BIND_AUTO_CREATE);
	}

	/** The bound capture service, or null. */
	public static VideoCapService getVideoCapServiceConnect() {
		return sService;
	}

	public static void unBindService() {
		if (sConnection != null && sContext != null) {
			try {
				sContext.unbindService(sConnection);
			} catch (IllegalArgumentException e) {
				// not bound any more
			}
		}
		// Cleared even when unbinding threw, so a later bindService starts over.
		sConnection = null;
		sService = null;
	}
}
