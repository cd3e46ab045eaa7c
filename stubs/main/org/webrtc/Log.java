/*
 * Stand-in for the logger of the WebRTC library (org.webrtc.Log), which no registry serves as an
 * Android jar: the calls the capture code makes, handed to android.util.Log.
 */
package org.webrtc;

public final class Log {

	private Log() {
	}

	public static int v(String tag, String msg) {
		return android.util.Log.v(tag, msg);
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		return android.util.Log.e(tag, msg, tr);
	}
}
