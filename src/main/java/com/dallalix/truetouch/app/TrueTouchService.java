/*
 * Routes notification taps to the right screen and watches whether the app process is still
 * running. onStartCommand reads the extras type, jid and name, brings the app forward or launches
 * it, then hands off to one private open method per notification type. Each of these either
 * reduces the activity stack to an existing target activity or opens a new one. onStart starts a
 * single-thread executor that runs run(), a loop that checks every 3 seconds whether the app is
 * running and clears activities and notifications when it is not. onDestroy stops that loop
 * through the volatile stopRequested flag and asks the application to start the service again.
 */
package com.dallalix.truetouch.app;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.dallalix.kdv.mt.mtapi.calback.vconf.VconfMtcCallback;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.meeting.controller.MeetingHistoryList;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfAudioUI;
import com.dallalix.truetouch.vconf.controller.VConfPasswordUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vrs.live.controller.LiveVideoUI;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.controller.VodVideoUI;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrueTouchService extends Service implements Runnable{

	/**
	 * Set once the polling task has been submitted, so that repeated start commands do not start a
	 * second loop; onCreate and onDestroy reset it.
	 */
	private boolean isExecute;
	/**
	 * Volatile because it is written on the main thread and read by the worker loop in run().
	 */
	private volatile boolean stopRequested;
	/**
	 * Single-thread executor that holds the polling loop; shutdownNow interrupts the loop's sleep.
	 */
	private ExecutorService pool;

	/**
	 * Notification type read from the extras and compared against the EmNotifyType values; a
	 * stored value can be replaced by a later start command.
	 */
	private int mType;
	private Bundle mExtras;
	/**
	 * Preference key under which the time of the latest notification open is stored.
	 */
	private final String mPreOpenNotificationTime="PreOpenNotificationTime_TrueTouchService";
	/**
	 * Pause in milliseconds between two passes of the polling loop.
	 */
	private final long sleepTime=3000;
	/**
	 * Counts loop passes since the loop started or since the app was last seen not running; run()
	 * uses it to act on every seventh pass.
	 */
	private int count=0;
	
	
	
	/**
	 * Cleared by run() on the first pass that finds the app running.
	 */
	private boolean isTip=true;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service; it is only started.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		if(PcLog.isPrint)	{
			PcLog.i(getClass().getSimpleName(), "onCreate...");
			Log.i(TruetouchApplication.class.getSimpleName(),"TrueTouchService  onCreate PcAppStackManager.Instance().isEmpty()  "+PcAppStackManager.Instance().isEmpty());
		}

		// Resetting the flags here lets the next onStart submit a fresh polling task.
		isExecute = false;
		stopRequested = false;
		if (pool != null) pool.shutdownNow();
		
		{
			//服务被回收之后，再次被启动，判断应用状态
			final boolean isRunning = AppUtil.isRunning(getApplicationContext());
			PcLog.i(getClass().getSimpleName(), "onCreate isRunning false");
			// When the service comes back while the app is not running, stale activities and
			// notifications are removed.
			if( !isRunning ){
				PcAppStackManager.Instance().popAllActivity();
				
				TTNotificationsManager.cancelAllNotification(getApplicationContext());
			}
		}
	}
	
	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		if(PcLog.isPrint)	{
			PcLog.i(getClass().getSimpleName(), "onStartCommand... ");
		}
		// A null intent comes with a sticky restart, so there is no notification to route.
		if( null == intent )
			return super.onStartCommand(intent, flags, startId);

		this.mExtras = intent.getExtras();
		if( null == mExtras )
			return super.onStartCommand(intent, flags, startId);
		
		// Stores the time of this open in the default preferences; commit writes it synchronously.
		final SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editor=sp.edit();
		if(null!=editor){
			editor.putLong(mPreOpenNotificationTime, System.currentTimeMillis());
			editor.commit();
		}
		
		//判断应用状态
		final boolean isForeground = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH
		        ? TerminalUtils.appIsForeground(getApplicationContext())
		        : TruetouchApplication.getApplication().isForeground();
		PcLog.i(getClass().getSimpleName(), "onStartCommand...2  "+isForeground);
			
		//应用处于后台
		boolean isRunApp=false;
		
		// In the foreground, routing goes ahead directly. In the background with the app running,
		// the app is brought forward, any exception is ignored, and routing goes ahead. If the app
		// is not running it is launched instead, and this notification is not routed.
		if( isForeground ){
			isRunApp=true;
		} else {
			boolean isRunning = AppUtil.isRunning(getApplicationContext());
			if( isRunning ){
				isRunApp=true;
				try {
					AppUtil.runApp(getApplicationContext());
				} catch (Exception e) {
				}
			}else{
				//应用未开启
				AppUtil.openApp(this, getPackageName());
			}
		}
		
		if(isRunApp){
			PcLog.i(getClass().getSimpleName(), "opening notification ... ");
		
			// name defaults to an empty string, and type defaults to 0 when it is absent.
			final String name = mExtras.getString("name", "");
			final String talkerJid = mExtras.getString("jid");
			mType = mExtras.getInt("type");
			final boolean isFromAbsActivity=mExtras.getBoolean("FromAbsActivity");
			//会议中正在发送分享时，改为弹窗提示
			if( !isFromAbsActivity &&
				mType != EmNotifyType.vconfVideoAudio.type &&
				VConferenceManager.isCSVConf() ) {
				
				// Only when a conference activity is present and sending a share does the
				// notification turn into a dialog; otherwise routing goes on below.
				final AbsVConfActivity ac=VconfMtcCallback.getVConfActivity();
				if( ac != null && ac.isSendingShare() ){
					// Copied into a final local because the Runnable runs 1500 ms later, when the
					// mType field may hold another start command's type.
					final int type = mType;
					// new Handler() binds to the looper of the current thread, which is the main
					// thread in onStartCommand, so the dialog is shown on the UI thread.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							ac.pupAlertDialog(type,talkerJid,name);
						}
					}, 1500);
					
					// Returns before the dispatch below, so the user stays in the conference.
					return super.onStartCommand(intent, flags, startId);
				}
			}
			
			// Types that match none of these branches cause no navigation.
			if( mType == EmNotifyType.chat.type ){
				openChat(talkerJid, name);
			}
			else if( mType == EmNotifyType.meeting.type ){
				openMeetingHistoryList();
			}
			else if( mType == EmNotifyType.meetingUnconfirmNum.type ){
				openMeetingUnconfirmedList();
				
			}else if( mType == EmNotifyType.vconfResponse.type ){
				openResponse();
				
			}else if( mType ==  EmNotifyType.vconfResponseUnread.type ){
				// Unread responses switch the main sliding menu to the message pane; the H323
				// variant switches to the H323 history pane.
				SlidingMenuManager.switchContentView(R.id.sliding_menu_message, true);
				
			}else if( mType ==  EmNotifyType.vconfResponseUnreadH323.type ){
				SlidingMenuManager.switchContentView(R.id.sliding_menu_history_h323, true);
			
			}else if( mType ==  EmNotifyType.vconfConvene.type ){
				openVconfConvene();
				
			}else if( mType == EmNotifyType.vconfVideoAudio.type ){
				openVconf();
				
			}else if( mType == EmNotifyType.vconfLive.type ){
				openVlive();
				
			}else if( mType == EmNotifyType.vconfVod.type ){
				openVod();
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public synchronized void onStart(Intent intent, int startId) {
		if(PcLog.isPrint){
			PcLog.i(getClass().getSimpleName(), "onStart...");
		}

		if (!isExecute) {
			if (pool != null) pool.shutdownNow();
			
			pool = Executors.newSingleThreadExecutor();
			pool.execute(this);
			pool.shutdown();
			count=0;
			isExecute = true;
		}
		super.onStart(intent, startId);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(PcLog.isPrint)	{
			PcLog.i(getClass().getSimpleName(), "onConfigurationChanged...");
			Log.i(TruetouchApplication.class.getSimpleName(),"TrueTouchService  onConfigurationChanged PcAppStackManager.Instance().isEmpty()  "+PcAppStackManager.Instance().isEmpty());
		}
		{
			//横竖屏切换时 判断应用状态
			boolean isRunning = AppUtil.isRunning(getApplicationContext());
			if( !isRunning ){
				TTNotificationsManager.cancelAllNotification(getApplicationContext());
				PcAppStackManager.Instance().popAllActivity();
				
				if(PcLog.isPrint){
					PcLog.i(getClass().getSimpleName(), "onConfigurationChanged isRunning "+isRunning);
				}
			}
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onLowMemory() {
		if(PcLog.isPrint)	{
			PcLog.i(getClass().getSimpleName(), "onLowMemory...");
		}
		super.onLowMemory();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if(PcLog.isPrint)	{
			PcLog.i(getClass().getSimpleName(), "onUnbind...");
		}
		return super.onUnbind(intent);
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onDestroy() {
		// stopRequested is set before shutdownNow, so the interrupted sleep in run() ends and the
		// while condition then exits the loop.
		isExecute = false;
		stopRequested = true;
		if (pool != null) pool.shutdownNow();
		
		super.onDestroy();
		stopForeground(true);
		if(PcLog.isPrint)	{
			PcLog.i(getClass().getSimpleName(), "onDestroy...");
		}
				
		//判断应用状态
		boolean isRunning = AppUtil.isRunning(getApplicationContext()) || PcAppStackManager.isRelaseStatck();
		if( !isRunning ){
			PcAppStackManager.Instance().popAllActivity();
			
			TTNotificationsManager.cancelAllNotification(getApplicationContext());
		}
		
		//服务被销毁后重新启动
		TruetouchApplication.getApplication().startTrueTouchService();
	}

	@Override
	public void run() {
		if (stopRequested) {
			if(PcLog.isPrint) PcLog.i(getClass().getSimpleName(), "stopRequested");
            return;
        } else {
        	while (!stopRequested) {
        		if(PcLog.isPrint){
        			PcLog.i(getClass().getSimpleName(), "count "+count);
        		}

        		boolean isRunning = AppUtil.isRunning(getApplicationContext());
        		if( !isRunning ){
        			//没运行APP
        			if( !PcAppStackManager.isRelaseStatck() ){
        				PcAppStackManager.Instance().popAllActivity();
        				
        				TTNotificationsManager.cancelAllNotification(getApplicationContext());
        			}
        			
        			// Resetting the counter restarts the seven-pass cycle once the app runs again.
        			count=0;
        			if(PcLog.isPrint)	{
        				PcLog.i(getClass().getSimpleName(), "run isRunning "+isRunning);
        			}
        		}else{
        			//运行APP
        			if(isTip){
        				isTip=false;
        			}
	        		// True on passes 7, 14, 21 and so on, roughly every 21 seconds, and only while
	        		// the network is available and the user is logged in.
	        		if( count > 0
	        			&& count % 7 == 0
	        			&& NetWorkUtils.isAvailable(getApplicationContext())
	        			&& TruetouchApplication.getApplication().isLoginApp() ){
	        			
	        			final EmModle currModle=TruetouchApplication.getApplication().currLoginModle();
	        			switch (currModle) {
						default:
							break;
						}
	        		}
	        		
        		}
        		
        		count++;
        		
    			try {
					// An InterruptedException from shutdownNow is swallowed, so the loop goes on
					// to check stopRequested.
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
				}
        	}
        	
        }
	}

	/**
	 * Prefers an existing audio conference activity over a video one and reopens it from the
	 * current activity. If neither exists, nothing happens.
	 */
	private void openVconfConvene(){
		Activity acAudio = AppGlobal.getActivity(VConfAudioUI.class);
		if( null != acAudio ){
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(),VConfAudioUI.class);
			return;
		}
		
		Activity acVideo = AppGlobal.getActivity(VConfVideoUI.class);
		if( null != acVideo ){
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(),VConfVideoUI.class);
			return;
		}
	}

	/**
	 * Needs a current call link state. The login model decides whether the H323 or the standard
	 * response screen is used. An existing one is kept as the only activity, and otherwise it is
	 * opened from the current activity.
	 */
	private void openResponse(){
		if( null == VConferenceManager.currTMtCallLinkSate ) return;
		
		if( EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle())){
			VConfAVResponseUIH323 vconfAVResponseUIH323  = (VConfAVResponseUIH323) AppGlobal.getActivity(VConfAVResponseUIH323.class);
			if( vconfAVResponseUIH323 != null  ){
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAVResponseUIH323.class);
				return;
			}

			ActivityUtils.openActivity(AppGlobal.getCurrActivity(), VConfAVResponseUIH323.class);
		}else{
			VConfAVResponseUI vconfAVResponseUI  = (VConfAVResponseUI) AppGlobal.getActivity(VConfAVResponseUI.class);
			if( vconfAVResponseUI != null  ){
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAVResponseUI.class);
				return;
			}
			
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(), VConfAVResponseUI.class);
		}
	}
	
	//如果当前正在视频会议，打开会议界面
	private void openVconf(){
		if( !VConferenceManager.isCSVConf() ) return;
		
		if( VConferenceManager.nativeConfType == EmNativeConfType.VIDEO ){
			VConfVideoUI vconfVideoUI  = (VConfVideoUI) AppGlobal.getActivity(VConfVideoUI.class);
			if( vconfVideoUI != null  ){
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfVideoUI.class);
				return;
			}
			
			VConferenceManager.openVConfVideoUI(AppGlobal.getCurrActivity(), false, "", VConferenceManager.mCallPeerE164Num);
			return;
		}else if( VConferenceManager.nativeConfType == EmNativeConfType.AUDIO ){
			VConfAudioUI vconfAudioUI  = (VConfAudioUI) AppGlobal.getActivity(VConfAudioUI.class);
			if( vconfAudioUI != null  ){
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAudioUI.class);
				return;
			}
			
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(),VConfAudioUI.class);
			return;
		}else if( VConferenceManager.nativeConfType == EmNativeConfType.AUDIO_AND_DOAL ){
			VConfAudioUI vconfAudioUI  = (VConfAudioUI) AppGlobal.getActivity(VConfAudioUI.class);
			if( vconfAudioUI != null  ){
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAudioUI.class);
				return;
			}
			
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(),VConfAudioUI.class);
			return;
		}
	}
	
	private void openVlive(){
		if( LiveManager.isLiving() ){
			long postDelayed = 100;
			// After 100 ms on the main thread, reuses the live video activity if present and
			// otherwise reopens it for the current room.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					LiveVideoUI liveView = (LiveVideoUI) AppGlobal.getActivity(LiveVideoUI.class);
					if(liveView!=null){
						PcAppStackManager.Instance().popAllActivityExceptOne(LiveVideoUI.class);
					}else{
						LiveManager.ReOpenLiveVideoUI(AppGlobal.getCurrActivity(), LiveManager.mCurrVrsRoom);
					}
				}
			}, postDelayed);
		}
	}

	private void openVod(){
		if( VodManager.isVoding() ){
			long postDelayed = 100;
			// After 100 ms, reuses the VOD activity if present and otherwise reopens it with the
			// current program info.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					VodVideoUI vodView = (VodVideoUI) AppGlobal.getActivity(VodVideoUI.class);
					if(vodView!=null){
						PcAppStackManager.Instance().popAllActivityExceptOne(VodVideoUI.class);
					}else{
						VodManager.ReOpenVodVideoUI(AppGlobal.getCurrActivity(), VodManager.mTVodPrgBaseInfo);
					}
				}
			}, postDelayed);
		}
	}

	private void openChat(String talkerJid,String name){
		// Without a talker JID there is nothing to open.
		if(TextUtils.isEmpty(talkerJid))
			return;

		// Each popped conference-related activity sets the delay, and the last match wins. For
		// example, popping only the video UI leaves 50 ms, while popping the video UI and then a
		// response UI leaves 100 ms.
		long postDelayed=0;
		final VConfPasswordUI vConfPasswordUI=(VConfPasswordUI) PcAppStackManager.Instance().getActivity(VConfPasswordUI.class);
		if( null != vConfPasswordUI ){
			postDelayed=100;
			
			PcAppStackManager.Instance().popActivity(vConfPasswordUI);
		}

		final VConfAudioUI vconfAudioUI=(VConfAudioUI) PcAppStackManager.Instance().getActivity(VConfAudioUI.class);
		if( null != vconfAudioUI ){
			postDelayed=100;
			
			PcAppStackManager.Instance().popActivity(vconfAudioUI);
		}

		final VConfVideoUI vconfVideoUI=(VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if( null != vconfVideoUI ){
			postDelayed=50;
			
			PcAppStackManager.Instance().popActivity(vconfVideoUI);
		}

		final VConfAVResponseUI vconfAVResponseUI=(VConfAVResponseUI) PcAppStackManager.Instance().getActivity(VConfAVResponseUI.class);
		if( null != vconfAVResponseUI ){
			postDelayed=100;
			PcAppStackManager.Instance().popActivity(vconfAVResponseUI);
		}

		final VConfAVResponseUIH323 vconfAVResponseUIH323=(VConfAVResponseUIH323) PcAppStackManager.Instance().getActivity(VConfAVResponseUIH323.class);
		if( null != vconfAVResponseUIH323 ){
			postDelayed=100;
			PcAppStackManager.Instance().popActivity(vconfAVResponseUIH323);
		}
		
		FragmentActivity ac=AppGlobal.getCurrActivity();
		// If the visible chat already belongs to this talker, it only needs to become the single
		// remaining activity.
		if( ac instanceof ChatWindowActivity ){
			ac=(ChatWindowActivity)ac;
			final boolean isSameTalker=((ChatWindowActivity) ac).isSameTalker(talkerJid);
			if( isSameTalker ){
				PcAppStackManager.Instance().popAllActivityExceptOne(ChatWindowActivity.class);
				return;
			}
		}
		
		int talkerUnreadChatCount=0;
		// A chatroom JID is converted to its room ID, and a person's JID to a moid, before the
		// unread count is read from the history message DAO.
		if( !ChatroomManager.isChatRoomNo(talkerJid) ){
			talkerUnreadChatCount=new HistoryMessageDao(Jid2MoidManager.jid2Moid(talkerJid)).queryDataUnreadNumFromNormalMessage();
		}else{
			talkerUnreadChatCount=new HistoryMessageDao(ChatroomManager.chatRoomNoToRoomId(talkerJid)).queryDataUnreadNumFromNormalMessage();
		}
		final int notificationNumber=TTNotificationsManager.getNotificationNum(getApplicationContext(), EmNotifyType.chat);
		final ChatWindowActivity chatUI=(ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
		if( null != chatUI
			&& chatUI.isSameTalker(talkerJid) ){
			
			PcAppStackManager.Instance().popAllActivityExceptOne(ChatWindowActivity.class);
		}else if( notificationNumber > 1
				 && talkerUnreadChatCount<notificationNumber ){
			
			if( null != chatUI && postDelayed > 100 ) postDelayed=100;
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Reduces the stack to the main activity and switches the menu to the message
					// pane, unless that pane is already showing.
					PcAppStackManager.Instance().popAllActivityExceptOne(MainUI.class);					
						
					final TMainContentFragment currView=SlidingMenuManager.currContentView();
					if( !(currView instanceof MainMessage) ) {
						SlidingMenuManager.switchContentView(R.id.sliding_menu_message,true);
					}
				}
			}, postDelayed);
		}else{
			if( null != chatUI && chatUI.isSameTalker(talkerJid)) {
				PcAppStackManager.Instance().popAllActivityExceptOne(ChatWindowActivity.class);
			}else{
				// A chat window with a different talker is closed before the new window opens with
				// the moid or room ID.
				if( null != chatUI ) PcAppStackManager.Instance().popActivity(chatUI);
				if( !ChatroomManager.isChatRoomNo(talkerJid) ){
					ChatManager.openChatWindow(AppGlobal.getCurrActivity(), "", Jid2MoidManager.jid2Moid(talkerJid), talkerJid, name, true, true);
				}else{
					ChatManager.openChatWindow(AppGlobal.getCurrActivity(), "", ChatroomManager.chatRoomNoToRoomId(talkerJid), talkerJid, name, true, true);
				}
			}
		}
	}

	private void openMeetingUnconfirmedList(){
		// Closes the audio or video conference activity and waits 50 or 100 ms before navigating;
		// with neither open, the delay is 0.
		long postDelayed=0;
		VConfAudioUI vconfAudioUI = (VConfAudioUI) PcAppStackManager.Instance().getActivity(VConfAudioUI.class);
		if(vconfAudioUI!=null){
			postDelayed=100;
			
			PcAppStackManager.Instance().popActivity(vconfAudioUI);
		}
		
		VConfVideoUI vconfVideoUI=(VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if(vconfVideoUI!=null){
			postDelayed=50;
			
			PcAppStackManager.Instance().popActivity(vconfVideoUI);
		}

		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				PcAppStackManager.Instance().popAllActivityExceptOne(MainUI.class);
		    	// Leaves only the main activity and switches it to the meeting pane.
		    	SlidingMenuManager.switchContentView(R.id.sliding_menu_meeting);
			}
		}, postDelayed);
	}

	private void openMeetingHistoryList(){
		long postDelayed=0;
		final VConfAudioUI vconfAudioUI = (VConfAudioUI) PcAppStackManager.Instance().getActivity(VConfAudioUI.class);
		if(vconfAudioUI != null) {
			postDelayed=100;
			PcAppStackManager.Instance().popActivity(vconfAudioUI);
		}
		
		final VConfVideoUI vconfVideoUI=(VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if(vconfVideoUI != null) {
			postDelayed=50;
			PcAppStackManager.Instance().popActivity(vconfVideoUI);
		}
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Reuses the meeting history activity if it is already on the stack, and otherwise
				// opens it from the current activity.
				final MeetingHistoryList meetingHistoryList = (MeetingHistoryList) PcAppStackManager.Instance().getActivity(MeetingHistoryList.class);
				if( null != meetingHistoryList ){
					PcAppStackManager.Instance().popAllActivityExceptOne(MeetingHistoryList.class);
				} else {	
					ActivityUtils.openActivity(AppGlobal.currActivity(), MeetingHistoryList.class);
				}
			}
		}, postDelayed);
	}
}
