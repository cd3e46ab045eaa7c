/*
 * Handles conference broadcasts. Intents with no action or no extras are ignored. When no call
 * link state exists, it closes the conference activity one second later. Otherwise it looks up the
 * open conference activities. For the link-state action it cancels the conference notifications
 * when the app is in the background, then moves from whichever screen is open to the matching
 * in-call screen, checking the response screen, the H323 response screen, the audio screen and the
 * video screen in that order. Other actions stop after the lookups.
 */
package com.dallalix.truetouch.vconf.modle.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfAudioUI;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;

/**
 * @description 视频会议广播
 */
public class VConfBroadcastReceiver extends BroadcastReceiver{

	/** 加入了会议 */
	private final String JOINCONF_ACTION = AppGlobal.createAction("JoinConf");
	/** 接收到双流信息 */
	private final String RECVDUALSTATE_ACTION = AppGlobal.createAction("RecvDualState");
	/** 接收到会议信息 */
	private final String REVEIVECONFINFO_ACTION = AppGlobal.createAction("ReceiveConfInfo");
	/**
	 * Public, unlike the other actions, so code outside this class can use the link-state action
	 * name.
	 */
	public static final String LINKSTATE_ACTION= AppGlobal.createAction("LinkState");
	
	private VConfVideoUI videoUI;
	private VConfAudioUI audioUI;
	private VConfInfoUI vconfInfoUI;
	private AbsVConfActivity vconfUI;
	private VConfAVResponseUI avrResponesUI;
	private VConfAVResponseUIH323 avrResponesUIH323;
	private TTBaseActivity currActivity;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(null == intent){
			return;
		}
		String action = intent.getAction();
		if (StringUtils.isNull(action)) {
			return;
		}
		Bundle bundle = intent.getExtras();
		// A broadcast without extras is dropped even for the link-state action.
		if(bundle == null) {
			return;
		}
		// The delayed runnable reads this field when it runs, not when it was posted, so a
		// broadcast arriving within the second changes which activity gets closed.
		currActivity = AppGlobal.currActivity();
		if(VConferenceManager.currTMtCallLinkSate == null){
			//延迟关闭会议界面
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					VConferenceManager.forceCloseVConfActivity(currActivity);
				}
			}, 1000);
			return;
		}
		bundle.getBoolean("result", false);
		// Each lookup returns null when that activity is not open, and the first non-null one in
		// the chain below decides the transition.
		audioUI = (VConfAudioUI) AppGlobal.getActivity(VConfAudioUI.class);
		videoUI = (VConfVideoUI) AppGlobal.getActivity(VConfVideoUI.class);
		vconfInfoUI = (VConfInfoUI) AppGlobal.getActivity(VConfInfoUI.class);
		vconfUI = (AbsVConfActivity) AppGlobal.getActivity(AbsVConfActivity.class);
		avrResponesUI = (VConfAVResponseUI) AppGlobal.getActivity(VConfAVResponseUI.class);
		avrResponesUIH323 = (VConfAVResponseUIH323) AppGlobal.getActivity(VConfAVResponseUIH323.class);
		
		//加入会议
		if(StringUtils.equals(JOINCONF_ACTION, action)){
		}else if(StringUtils.equals(LINKSTATE_ACTION, action)){
			// Notifications are cancelled only while the app is in the background.
			if(!TerminalUtils.appIsForeground(TruetouchApplication.getContext())){
				//取消会议相关通知
				TTNotificationsManager.cancelNotification(TruetouchApplication.getContext(),
						"", EmNotifyType.vconfResponse.type);
				TTNotificationsManager.cancelNotification(TruetouchApplication.getContext(),
						"", EmNotifyType.vconfConvene.type);
			}
			if(avrResponesUI!=null){
                // Any live or VOD session is stopped before the call screen opens.
                if(LiveManager.isLiving()){
                    LiveManager.doQuitLiveAction();
                }
                if(VodManager.isVoding()){
                    VodManager.doQuitVodAction();
                }

				// The response screen's camera preview is released before the next screen opens,
				// and the response screen is finished afterwards.
				avrResponesUI.releasMyFacingSV();
				Boolean mIsAudioConf = avrResponesUI.ismIsAudioConf();
				// The response screen's own audio flag picks the audio or video screen. The H323
				// path always opens the video screen and passes true instead of false.
				if (mIsAudioConf) {
					VConferenceManager.openVConfAudioUI(avrResponesUI, false
							, VConferenceManager.currTMtCallLinkSate.tPeerAlias.getAlias()
							, VConferenceManager.mCallPeerE164Num);
				}else {
					VConferenceManager.openVConfVideoUI(avrResponesUI, false
							, VConferenceManager.currTMtCallLinkSate.tPeerAlias.getAlias()
							, VConferenceManager.mCallPeerE164Num);
				}
				avrResponesUI.finish();
			}else if(avrResponesUIH323!=null){
				avrResponesUIH323.releasMyFacingSV();
				VConferenceManager.openVConfVideoUI(avrResponesUIH323, true
						, VConferenceManager.currTMtCallLinkSate.tPeerAlias.getAlias()
						, VConferenceManager.mCallPeerE164Num);
				avrResponesUIH323.finish();
			}else if(audioUI!=null) {
				// The audio screen is already the right one, so it is brought forward only when
				// the app is in the background. NEW_TASK is required because the start comes from
				// the application context.
				if(!TerminalUtils.appIsForeground(TruetouchApplication.getContext())) {
					Intent responseIntent = new Intent();
					responseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					responseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					responseIntent.setClass(TruetouchApplication.getApplication(), VConfAudioUI.class);
					TruetouchApplication.getApplication().startActivity(responseIntent);
				}
			}else if(videoUI!=null){
				// If the call has become audio-only while the video screen is open, the audio
				// screen opens and the video screen is finished. Otherwise the video screen is
				// only brought forward from the background.
				if(VConferenceManager.currTMtCallLinkSate!=null && VConferenceManager.currTMtCallLinkSate.isAudio()) {
					Intent responseIntent = new Intent();
					responseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					responseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					responseIntent.setClass(TruetouchApplication.getApplication(), VConfAudioUI.class);
					TruetouchApplication.getApplication().startActivity(responseIntent);
					videoUI.finish();
				}else if(!TerminalUtils.appIsForeground(TruetouchApplication.getContext())) {
					Intent responseIntent = new Intent();
					responseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					responseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					responseIntent.setClass(TruetouchApplication.getApplication(), VConfVideoUI.class);
					TruetouchApplication.getApplication().startActivity(responseIntent);
				}
			}
		}
	}

}
