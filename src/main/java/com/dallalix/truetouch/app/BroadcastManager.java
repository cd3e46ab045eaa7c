/*
 * Wraps Android broadcast sending and receiver registration with one fallback rule. Global calls
 * use the given context, else the current top activity, else the application context, and swallow
 * any exception, so failures are silent. Local calls go through LocalBroadcastManager, keep the
 * intent inside the process and use the application context when none is given. A global receiver
 * should be unregistered through the same context it was registered with, because the platform
 * tracks those registrations per context.
 */
package com.dallalix.truetouch.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastManager {
	public static String createAction(String action){
		// Delegates to AppGlobal.createAction, so senders and receivers that build the same action
		// get the same prefixed name.
		return AppGlobal.createAction(action);
	}
	
	public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver,
			IntentFilter intentFilter) {
		// A null receiver or filter registers nothing.
		if ( broadcastReceiver == null || intentFilter == null) {
		    return;
        }

        try {
            if(context != null){
                context.registerReceiver(broadcastReceiver, intentFilter);
                return;
            }

            // With no context given, registration binds to the top activity, so the receiver's
            // lifetime follows that activity.
            Activity activity = AppGlobal.getCurrActivity();
            if(activity != null){
                activity.registerReceiver(broadcastReceiver, intentFilter);
                return;
            }

            TTBaseApplicationImpl.getContext().registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
        }

    }
	
	public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {

		if (broadcastReceiver == null) {
		    return;
        }

        try {
            if(context != null){
                context.unregisterReceiver(broadcastReceiver);
                return;
            }

            // Uses the same fallback chain as registration; if the top activity has changed since
            // then, the platform throws IllegalArgumentException, which is swallowed here and
            // leaves the receiver registered.
            Activity activity = AppGlobal.getCurrActivity();
            if(activity != null){
                activity.unregisterReceiver(broadcastReceiver);
                return;
            }

            TTBaseApplicationImpl.getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }


	}
	
	public static void sendBroadcast(Intent intent) {
		sendBroadcast(null, intent, null);
	}
	
	public static void sendBroadcast(Context context, Intent intent) {
		sendBroadcast(context, intent, null);
	}
	
	public static void sendBroadcast(Context context, Intent intent,
			Bundle extras) {

		if (intent == null) {
		    return;
        }

        try {
            if (extras != null) {
                // Extras are merged into the caller's Intent object, which is changed in place.
                intent.putExtras(extras);
            }

            if(context != null){
                context.sendBroadcast(intent);
                return;
            }

            Activity activity = AppGlobal.getCurrActivity();
            if(activity != null){
                activity.sendBroadcast(intent);
                return;
            }

            TTBaseApplicationImpl.getContext().sendBroadcast(intent);
        } catch (Exception e) {
		}
	}


    /**
     * 本地广播
     * @param intent
     */
    public static void sendLocalBroadcast(Context context,Intent intent){
        sendLocalBroadcast(context,intent, null);
    }

    /**
     * 同步本地广播
     * @param intent
     */
    public static void sendLocalBroadcastSync(Context context,Intent intent){
        sendLocalBroadcastSync(context,intent, null);
    }

    /**
     * 本地广播
     * @param intent
     */
    public static void sendLocalBroadcast(Context context,Intent intent,Bundle bundle){
        if(intent == null){
            return;
        }

        try {
            if(bundle != null){
                intent.putExtras(bundle);
            }

            if(context == null){
                context = TTBaseApplicationImpl.getContext();
            }

            // getInstance keeps one LocalBroadcastManager per process, so any context reaches the
            // same receivers; sendBroadcast queues delivery to the main thread and returns at
            // once.
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 同步本地广播
     * @param intent
     */
    public static void sendLocalBroadcastSync(Context context,Intent intent,Bundle bundle){
        if(intent == null){
            return;
        }

        try {
            if(bundle != null){
                intent.putExtras(bundle);
            }

            if(context == null){
                context = TTBaseApplicationImpl.getContext();
            }

            // sendBroadcastSync runs the matching receivers on the calling thread before
            // returning.
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcastSync(intent);
        } catch (Exception e) {
        }
    }

    public static void registerReceiver4Local(Context context,BroadcastReceiver broadcastReceiver,IntentFilter filter){
        if(broadcastReceiver == null || filter == null){
            return;
        }



        if(context == null){
            context = TTBaseApplicationImpl.getContext();
        }

        // Unlike the global methods this is not wrapped in try/catch, so exceptions reach the
        // caller.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(broadcastReceiver, filter);
    }

    public static void unregisterReceiver4Local(Context context,BroadcastReceiver broadcastReceiver){
        if(broadcastReceiver == null){
            return;
        }

        if(context == null){
            context = TTBaseApplicationImpl.getContext();
        }

        // Local registrations are per process, so any context works here, unlike
        // unregisterReceiver.
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(broadcastReceiver);
    }
}
