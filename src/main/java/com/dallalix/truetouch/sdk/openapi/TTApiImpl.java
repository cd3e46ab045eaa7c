/*
 * Lets another app launch and query the app whose package is TTAPIConstant.packName, using
 * PackageManager and Intents through the single Context given at construction. openTTApp starts
 * that package's first declared activity as a launcher entry. mackCall starts a call by sending
 * the activity-name action with call extras, but only when isTTAppSupportAPI4VConf passes. That
 * check first needs isTTAppInstalled to find the app and then compares its version code with a
 * threshold. The query methods return false on a null context instead of throwing. Every started
 * Intent carries FLAG_ACTIVITY_NEW_TASK, so the context does not have to be an Activity.
 */
package com.dallalix.truetouch.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.dallalix.truetouch.sdk.openapi.constant.TTAPIConstant;

import java.util.List;

public class TTApiImpl implements ITTAPI {
    private Context mContext;

    protected TTApiImpl(Context context) {
        this.mContext = context;
    }

    public void openTTApp(final Bundle bundle)
            throws PackageManager.NameNotFoundException, Exception {
        // getPackageInfo throws NameNotFoundException when the package is absent, and the
        // exception propagates to the caller. GET_ACTIVITIES is what fills appinfo.activities
        // below.
        PackageInfo appinfo = mContext.getPackageManager().getPackageInfo(
                TTAPIConstant.packName, PackageManager.GET_ACTIVITIES
                        | PackageManager.GET_UNINSTALLED_PACKAGES);
        ActivityInfo[] activitys = appinfo.activities;
        // With an empty activity array nothing is started and the method returns without error.
        if (activitys.length > 0) {
            // The first activity in the package's declared order is used as the entry point.
            ActivityInfo firstactivity = activitys[0];
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(TTAPIConstant.packName,firstactivity.name
                    );
            // Both branches set exOpenTTKey to true. A caller-supplied bundle is modified in
            // place, so the caller's own object gains that key.
            if (bundle == null) {
                Bundle tmpBundle = new Bundle();
                tmpBundle.putBoolean(TTAPIConstant.exOpenTTKey, true);
                intent.putExtras(tmpBundle);
            } else {
                bundle.putBoolean(TTAPIConstant.exOpenTTKey, true);
                intent.putExtras(bundle);
            }
            mContext.startActivity(intent);
        }
    }

    public void mackCall(String strE164, boolean bIsAudio) throws Exception {
        // When calls are not supported, the method returns silently; no exception reports it.
        if (isTTAppSupportAPI4VConf()) {
            Intent intent = new Intent(TTAPIConstant.actvityName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundler = new Bundle();
            bundler.putString(TTAPIConstant.exE164, strE164);
            bundler.putBoolean(TTAPIConstant.exIsAudio, bIsAudio);
            bundler.putBoolean(TTAPIConstant.exAutoVConf, true);
            bundler.putBoolean(TTAPIConstant.exOpenTTKey, true);
            intent.putExtras(bundler);
            mContext.startActivity(intent);
        }

    }

    public boolean isTTAppSupportAPI4VConf() {
        if (mContext != null) {
            if (isTTAppInstalled()) {
                try {
                    // Flags 0 are enough here because only versionCode is read. A package that
                    // disappears between the two checks lands in the catch and gives false.
                    PackageInfo sPackage = mContext.getPackageManager()
                            .getPackageInfo(TTAPIConstant.packName, 0);
                    // Example: an installed version code of 15 returns true, while 14 returns
                    // false.
                    if (sPackage.versionCode >= TTAPIConstant.miniVConfSupportAPI) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Scans every launcher activity on the device. It counts the app as installed when either the
     * package name matches or an activity has the splash class name, so a build under a different
     * package that still has that activity also counts.
     */
    public boolean isTTAppInstalled() {
        if (mContext != null) {
            boolean isInstalled = false;
            PackageManager mPackageManager = mContext.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveInfoList = mPackageManager
                    .queryIntentActivities(mainIntent, 0);

            // The loop stops at the first match; with no launcher activities at all the result
            // stays false.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String strPackName = resolveInfo.activityInfo.packageName;
                String strActName = resolveInfo.activityInfo.name;
                if (strPackName.equals(TTAPIConstant.packName)
                        || strActName
                                .equals("com.dallalix.truetouch.SplashActivity")) {
                    isInstalled = true;
                    break;
                }
            }
            return isInstalled;
        } else {
            return false;
        }
    }

    /**
     * 判断一个Intent有没有合适的应用程序去处理
     * 
     * @return
     */
    private boolean hasApplication(Intent intent) {
        // Returns true when at least one activity can resolve the intent, and false when none can.
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, 0);
        return activities.size() > 0;
    }

}
