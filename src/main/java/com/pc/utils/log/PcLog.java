/*
 * Wraps android.util.Log and System.out behind one static switch. Every method returns Log's
 * result when printing is on and -1 when it is off. A null message is replaced by an empty string,
 * except in d with a throwable, so Log is never handed a null message.
 */
package com.pc.utils.log;

/**
 * 默认情况下全部不打印log
 */
public class PcLog {
	/**
	 * This flag is public and mutable and is shared by every caller in the process. It starts
	 * false, so nothing is written until some caller sets it to true, and changing it switches all
	 * logging at once.
	 */
	public static boolean isPrint = false;
	/**
	 * The private constructor leaves the class usable only through its static methods.
	 */
	private PcLog() {
	}
	public static int v(String tag, String msg) {
		return isPrint ? ((msg == null) ? android.util.Log.v(tag, "") : android.util.Log.v(tag, msg)) : -1;
	}
	public static int v(String tag, String msg, Throwable tr) {
		return isPrint ? ((msg == null) ? android.util.Log.v(tag, "", tr) : android.util.Log.v(tag, msg, tr)) : -1;
	}
	public static int d(String tag, String msg) {
		 return isPrint ? ((msg == null) ? android.util.Log.d(tag, "") : android.util.Log.d(tag, msg)) : -1;
	}
	public static int d(String tag, String msg, Throwable tr) { 
		// Unlike the other overloads, a null message here skips logging and returns -1 even when
		// isPrint is true.
		return isPrint ? ((msg == null) ? -1 : android.util.Log.d(tag, msg, tr)) : -1;
	}
	public static int i(String tag, String msg) {
		return isPrint ? ((msg == null) ? android.util.Log.i(tag, "") : android.util.Log.i(tag, msg)) : -1;
	}
	public static int i(String tag, String msg, Throwable tr) {
		return isPrint ? ((msg == null) ? android.util.Log.i(tag, "", tr) : android.util.Log.i(tag, msg, tr)) : -1;
	}
	public static int w(String tag, String msg) {
		return isPrint ? ((msg == null) ? android.util.Log.w(tag, "") : android.util.Log.w(tag, msg)) : -1;
	}
	public static int w(String tag, String msg, Throwable tr) {
		return isPrint ? ((msg == null) ? android.util.Log.w(tag, "", tr) : android.util.Log.w(tag, msg, tr)) : -1;
	}
	public static int w(String tag, Throwable tr) {
		return isPrint ? android.util.Log.w(tag, tr) : -1;
	}
	public static int e(String tag, String msg) {
		return isPrint ? ((msg == null) ? android.util.Log.e(tag, "") : android.util.Log.e(tag, msg)) : -1;
	}
	public static int e(String tag, String msg, Throwable tr) {
		return isPrint ? ((msg == null) ? android.util.Log.e(tag, "", tr) : android.util.Log.e(tag, msg, tr)) : -1;
	}
	/**
	 * The priority goes unchanged to Log.println, for example Log.ERROR, so any level can be
	 * chosen at run time.
	 */
	public static int println(int priority, String tag, String msg) {
		return isPrint ? ((msg == null) ? android.util.Log.println(priority, tag, "") : android.util.Log.println(priority, tag, msg)) : -1;
	}
	@SuppressWarnings("all")
	public static void syso(String msg) {
		if( isPrint ){
			// A null message prints as an empty line rather than the text "null".
			System.out.println(msg == null ? "" : msg);
		}
	}
}
