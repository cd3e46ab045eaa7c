/*
 * Reports whether any activity can handle an intent, by asking the package manager for activities
 * that match it under MATCH_DEFAULT_ONLY.
 */
package com.pc.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentUtils {
	/**
	 * 检查是否存在该intent 
	 */
	public static boolean isIntentAvailable(final Context context, final Intent intent) {
	    final PackageManager packageManager = context.getPackageManager();
	    List<ResolveInfo> list =
	            packageManager.queryIntentActivities(intent,
	                    PackageManager.MATCH_DEFAULT_ONLY);
	    // An empty result means no activity would resolve the intent, so launching it would find
	    // no target.
	    return list.size() > 0;
	}
}
