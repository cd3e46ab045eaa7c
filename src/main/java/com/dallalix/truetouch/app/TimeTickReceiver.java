package com.dallalix.truetouch.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dallalix.kdv.mt.mtapi.LoginCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainMeeting;
import com.dallalix.truetouch.meeting.controller.MeetingBookUI;
import com.dallalix.truetouch.settings.SettingsSeleteLoginUI;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;

import java.util.Calendar;

public class TimeTickReceiver extends BroadcastReceiver{


	/**
	 * The first broadcast this instance receives is ignored, whatever its action.
	 */
	private boolean isFirst = true;
	private Calendar currCalendar = Calendar.getInstance();
	
	@Override
	public IBinder peekService(Context myContext, Intent service){
		return super.peekService(myContext, service);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(isFirst){
			isFirst = false;
		}else{
			if(intent != null){
                String action = intent.getAction();
                if (StringUtils.equals(action, Intent.ACTION_TIME_TICK)
					|| StringUtils.equals(action, Intent.ACTION_TIME_CHANGED)
					|| StringUtils.equals(action, Intent.ACTION_TIMEZONE_CHANGED)) {
					TruetouchApplication app = TruetouchApplication.getApplication();
					MainUI mainUI = (MainUI)AppGlobal.getActivity(MainUI.class);
					if (app != null && mainUI != null) {
						EmModle currLoginModle = app.currLoginModle();
						// Only ordinary (non-vconf, non-H323) logins with MainUI alive get the
						// per-tick refreshes and login retry.
						if(currLoginModle == null || currLoginModle == EmModle.vconf || EmModle.isH323(currLoginModle)){
							return;
						}
						currCalendar.setTimeInMillis(System.currentTimeMillis());
						if(PcLog.isPrint){
							Log.i("Time", TimeUtils.formatMilliseconds(System.currentTimeMillis(), "yyyy-MM-dd E"));
						}
						
                        TTBaseActivity currActivity = AppGlobal.currActivity();
                        //刷新会议列表
                        TMainContentFragment currContentView = SlidingMenuManager.currContentView();
                        if (currContentView instanceof MainMeeting) {
                            ((MainMeeting) currContentView).notifyDataSetChangedMeetingList();
                        }
                        if(currActivity instanceof MeetingBookUI){
                            //同步会议室显示状态
                            ((MeetingBookUI)currActivity).autoUnlockRooms();
                        }
						// The meeting list and room state above are refreshed even on this screen.
						// Only the server-time sync and the login retry are skipped.
						if (currActivity instanceof SettingsSeleteLoginUI) {
							return;
						}
						//同步服务器时间
						mainUI.registerServerTimeTimer();
						// Retried only when not logged in, at least 60 s after the login attempt
						// began, and with network available.
						if (!LoginStateManager.isSuccessed() && System.currentTimeMillis() 
								- LoginStateManager.mStartLoginTimeMillis >= 60 * 1000
								&& NetWorkUtils.isAvailable(context)) {//1分钟还是没有登陆上,并且有网络
							//开始登录APS后1分钟内IM仍未登录成功，则重新登录APS
							final String passwd = app.getUserPwd();
							final String account = app.getAccount();
							
							if(StringUtils.isNull(account) || StringUtils.isNull(passwd)){
								return;
							}
							// Runs off the main thread because of the 2-second sleep between
							// logout and the new login. If interrupted, the login starts at once.
							Thread thread = new Thread(new Runnable() {
								@Override
								public void run() {
									if(PcLog.isPrint){
										Log.i("Login", "1分钟检测到IM没有登录成功 尝试重新重新登录APS");
									}
									LoginStateManager.setState(EmImState.failed);
									ImLibCtrl.imLogOutCmd();
									LoginCtrl.LogoutApsServerCmd();
									try {
										Thread.sleep(2000);
									} catch (InterruptedException e) {
									}
									LoginStateManager.loginAps(account, passwd);
								}
							});
							thread.start();
						}
					}
				}
				
			}
		}
	}
}
