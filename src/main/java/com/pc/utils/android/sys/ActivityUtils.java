/*
 * Every overload ends in openActivity(Activity, Intent, int), which starts the Intent for a result
 * when requestCode is 0 or more and plainly otherwise; the short overloads pass no action, no
 * extras or -1. A null activity, class or intent makes the call do nothing.
 */
package com.pc.utils.android.sys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 打开Activity
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	public static void openActivity(Activity activity, Class<?> cls) {
		openActivity(activity, cls, null, null, -1);
	}

	public static void openActivity(Activity activity, Class<?> cls, Bundle extras) {
		openActivity(activity, cls, null, extras, -1);
	}

	public static void openActivity(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
		openActivity(activity, cls, null, extras, requestCode);
	}

	/** action为空时不设；requestCode小于0时不等结果。activity为null时什么也不做 */
	public static void openActivity(Activity activity, Class<?> cls, String action, Bundle extras, int requestCode) {
		if (activity == null || cls == null) {
			return;
		}
		Intent intent = new Intent(activity, cls);
		if (action != null && action.length() > 0) {
			intent.setAction(action);
		}
		if (extras != null) {
			intent.putExtras(extras);
		}
		openActivity(activity, intent, requestCode);
	}

	public static void openActivity(Activity activity, Intent intent) {
		openActivity(activity, intent, -1);
	}

	public static void openActivity(Activity activity, Intent intent, int requestCode) {
		if (activity == null || intent == null) {
			return;
		}
		// The -1 passed by the short overloads lands in the else branch, so they never wait for a
		// result.
		if (requestCode >= 0) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
	}
}
