/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport, the client of an outside crash-report
 * service that can't be had here. It reports nothing: it only logs that crash reporting was
 * started, with which app id.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		Log.i("CrashReport", "crash reporting stand-in, app id " + appId + (isDebug ? " (debug)" : ""));
	}
}
