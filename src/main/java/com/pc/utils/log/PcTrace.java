package com.pc.utils.log;

import android.util.Log;

/**
 * Trace lines tagged with the calling class and followed by the calling method and line. Off
 * until enable(true).
 */
public class PcTrace {

	private static boolean isEnable = false;

	private PcTrace() {
	}

	public static void enable(boolean enable) {
		isEnable = enable;
	}

	/** Traces at debug priority. */
	public static void p(String msg) {
		print(Log.DEBUG, msg);
	}

	/**
	 * Traces at the given android.util.Log priority; with args, msg is a String.format pattern.
	 */
	public static void p(int priority, String msg, Object... args) {
		if (isEnable) {
			print(priority, args == null || args.length == 0 ? msg : String.format(msg, args));
		}
	}

	private static void print(int priority, String msg) {
		if (!isEnable) {
			return;
		}
		// [0] print, [1] p, [2] the caller, on Android's runtime and on a JVM alike
		StackTraceElement[] stack = new Throwable().getStackTrace();
		String tag = "PcTrace";
		String where = "";
		if (stack.length > 2) {
			StackTraceElement caller = stack[2];
			String cls = caller.getClassName();
			tag = cls.substring(cls.lastIndexOf('.') + 1);
			where = " (" + caller.getMethodName() + ":" + caller.getLineNumber() + ")";
		}
		Log.println(priority, tag, (msg == null ? "" : msg) + where);
	}
}
