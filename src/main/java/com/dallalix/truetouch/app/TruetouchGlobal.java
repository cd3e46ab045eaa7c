/*
 * Static helpers shared across the app: terminal identity strings, a static handle, two ways to
 * end a session and a server clock. logOff hangs up a CS conference, runs the server logouts on a
 * worker thread and returns the UI to LoginUI. logOut runs the same logouts synchronously, marks
 * login as cancelled, clears chat window preferences and stops the MT kernel. In both, H323 mode
 * only unregisters and resets GK state, while other modes also reset VRS and log out of the
 * platform, IM, NMS and APS servers.
 */
package com.dallalix.truetouch.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.dallalix.kdv.mt.mtapi.KernalCtrl;
import com.dallalix.kdv.mt.mtapi.LoginCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.LoginLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chat.bean.ChatWindowPreferences;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

public final class TruetouchGlobal {

    public static final String MTINFO_TRUETOUCH = "TrueTouch for android";

    public static final String MTINFO_TRUETOUCH_DEVTYPE = "TrueTouch for Android";
    
    public static final String MTINFO_SKYWALKER = "SKY for Android Phone";

    public static final String MTINFO_SKYWALKER_DEVTYPE = "SKY for Android";

    public static final String MTINFO__APS = "Android_Phone";
    
    public static int imHandle;

    public static Context getContext() { return TruetouchApplication.getContext(); }

	public static void logOff(){

		// A running CS conference is hung up on the calling thread, before the logout thread
		// starts.
		if (VConferenceManager.isCSVConf()) ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a worker thread, so logOff returns and the navigation below happens
                // without waiting for these logout commands. Each state is set to null after its
                // unregister call.
                LoginStateManager.cycleCount = 0;
                GKStateMannager.instance().unRegister();
                GKStateMannager.instance().changeState(null);
                if (!EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
                    VrsStateMannager.instance().unRegistVrsCgf();
                    VrsStateMannager.instance().changeState(null);
        
                    LoginStateManager.setState(null);
                    LoginLibCtrl.LogOutPlatformServerCmd();
                    ImLibCtrl.imLogOutCmd();
                    LoginCtrl.LogoutNmsServerCmd();
                    LoginCtrl.LogoutApsServerCmd();
                    Log.d("GetuiSdkDemo", "stopping sdk...");
                    // The push service is stopped only outside H323 mode; logOut does not stop it.
                    PushManager.getInstance().stopService(getContext());
                }
            }
        }).start();
        
        
        boolean popActivity = true;

        FragmentActivity curr = AppGlobal.getCurrActivity();

        // No navigation happens when LoginUI is already the current activity.
        if (curr instanceof LoginUI) {
            popActivity = false;
        }

        if (popActivity) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("extraKey", true);
            // With no current activity, the application context starts LoginUI, which needs
            // FLAG_ACTIVITY_NEW_TASK. Otherwise the current activity starts it with a slide
            // transition. Both branches pass extraKey=true.
            if (curr == null) {
                intent.setClass(getContext(), LoginUI.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } else {
                intent.setClass(curr, LoginUI.class);
                intent.putExtras(bundle);
                curr.startActivity(intent);
                curr.overridePendingTransition(R.anim.slide_left_in,
                        R.anim.slide_right_out);
            }
        }

    }

    public static void logOut() {
        // Every step here runs on the caller's thread, so mtStop is reached only after all the
        // logout commands have been issued.
        if (VConferenceManager.isCSVConf()) ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
        // Set before the unregister and logout calls below.
        LoginStateManager.mCancelAction = true;
        
        new ChatWindowPreferences().Clear();

        GKStateMannager.instance().unRegister();
        GKStateMannager.instance().changeState(null);
        if (!EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
            VrsStateMannager.instance().unRegistVrsCgf();
            VrsStateMannager.instance().changeState(null);

            LoginStateManager.setState(null);
            LoginLibCtrl.LogOutPlatformServerCmd();
            ImLibCtrl.imLogOutCmd();
            LoginCtrl.LogoutNmsServerCmd();
            LoginCtrl.LogoutApsServerCmd();
        }

        KernalCtrl.mtStop();
    }

    private static long serverTime = 0;
	public static long getServerTime(){
	    // A stored value of 0 means unset and falls back to the device clock; for example, after
	    // setServerTime(0) the result is System.currentTimeMillis().
	    return 0L != serverTime ? serverTime : System.currentTimeMillis();
	}
	
    /**
     * The stored value is returned unchanged by later getServerTime calls; it does not advance
     * with time.
     */
    public static void setServerTime(long serverTime) {
        TruetouchGlobal.serverTime = serverTime;
    }
	
}
