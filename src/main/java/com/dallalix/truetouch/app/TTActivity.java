/*
 * Base activity for the app's screens, tying each lifecycle step to a call, live or VOD session
 * held in the static state of VConferenceManager, LiveManager and VodManager. Create, restart and
 * configuration changes reapply the forced app language, and start cancels the five session
 * notifications. Pause checks 500 ms later whether the app has left the foreground and, if so,
 * posts a notification for the active session. Resume runs resetReturnToConf, which shows or hides
 * the top return frame and starts or stops the return service, asking for overlay permission first
 * on Android M and later.
 */
package com.dallalix.truetouch.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfPasswordUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vrs.live.controller.LiveVideoUI;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.controller.VodListActivity;
import com.dallalix.truetouch.vrs.vod.controller.VodVideoUI;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.ui.view.ISimpleClickListener;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;

/**
 * TrueTouch对应的基类Activity<br>
 */
public abstract class TTActivity extends TTBaseActivity {

	/**
	 * Request code that links the overlay settings screen opened in askForPermission to the check
	 * in onActivityResult.
	 */
	public static  int OVERLAY_PERMISSION_REQ_CODE=1234;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppGlobal.updateConfiguration4Language();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onRestart() {
		// The language is reapplied before super.onRestart, so it is already in place when the
		// base class restarts the activity.
		AppGlobal.updateConfiguration4Language();
		super.onRestart();
	}

	@Override
	protected void onStart() {
		// Whenever any screen starts, the app is visible again, so the call, response, live and
		// VOD notifications posted by onPause and onDestroy are cleared.
		TTNotificationsManager.cancelNotification(getApplicationContext(), "", EmNotifyType.vconfConvene.getType());
        TTNotificationsManager.cancelNotification(getApplicationContext(), "", EmNotifyType.vconfVideoAudio.getType());
        TTNotificationsManager.cancelNotification(getApplicationContext(), "", EmNotifyType.vconfResponse.getType());
        TTNotificationsManager.cancelNotification(getApplicationContext(), "", EmNotifyType.vconfLive.getType());
        TTNotificationsManager.cancelNotification(getApplicationContext(), "", EmNotifyType.vconfVod.getType());
		super.onStart();
	}

	@Override
	protected void onResume() {
		// The return frame and service are settled before super.onResume, so the session state is
		// checked again on every resume.
		resetReturnToConf();
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// 更新应用强制改变语言
		AppGlobal.updateConfiguration4Language();
	}

	/**
	 * 设置顶部标题点击事件
	 */
	@Override
	protected void registerOnListeners4TopTitle(int rightAction, ISimpleClickListener listener) {
		super.registerOnListeners4TopTitle(rightAction, listener);
	}

	/**
	 * 双击顶部标题使列表回滚到顶部<br>
	 */
	protected void registerOnDoubleClickListeners4ListViewScroo(int resId, final ListView listView) {
		// The listener is registered only for a list whose adapter has at least one item. A null
		// list, a null adapter or an empty list gets no double-click handling.
		if (null != listView && null != listView.getAdapter() && !listView.getAdapter().isEmpty() && listView.getAdapter().getCount() > 0) {
			registerOnListeners4TopTitle(resId, new ISimpleClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
				}

				@Override
				public void onDoubleClick(View v) {
					// smoothScrollToPosition needs API level FROYO or higher. setSelection(0)
					// always follows, so the list lands on the top row even on older versions.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
						listView.smoothScrollToPosition(0);
					}
					listView.setSelection(0);
				}

				@Override
				public void onLongPress(View v) {
				}
			});
		}
	}

	@Override
	protected void onPause() {
		PcLog.syso("onPause() isForeground() =" + TruetouchApplication.getApplication().isForeground()+"  appIsForeground="+TerminalUtils.appIsForeground(getApplicationContext()));
		super.onPause();
		// Deferring the check by 500 ms lets a following activity of this app resume first, so the
		// checks below see the state after the switch rather than during it.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				PcLog.syso("isForeground() ="+ TruetouchApplication.getApplication().isForeground()+"  appIsForeground="+ TerminalUtils.appIsForeground(getApplicationContext()));
				final Activity currActivity =AppGlobal.getCurrActivity();
				if (!TruetouchApplication.getApplication().isForeground() && null != currActivity) {
					// A non-null native conference state other than END counts as an ongoing
					// conference. Otherwise only a live or VOD session can lead to a notification.
					if ((VConferenceManager.nativeConfType != null)
                            && (EmNativeConfType.END != VConferenceManager.nativeConfType)) {
						final int OrdinalNativeConfType = VConferenceManager.nativeConfType.ordinal();
		                // On a conference screen, the ticker text and type follow the state. For
		                // example, CONVENEING_VIDEO gives vconf_convene with vconfConvene, and
		                // VIDEO gives vconf_now with vconfVideoAudio. Any state not listed keeps
		                // the defaults, vconf_call with vconfVideoAudio.
		                if (currActivity instanceof AbsVConfActivity) {
		                	int tickerText = R.string.vconf_call;
		                	EmNotifyType tickerType = EmNotifyType.vconfVideoAudio;
		                    if (OrdinalNativeConfType == EmNativeConfType.CALLING_AUDIO.ordinal()
		                                || OrdinalNativeConfType == EmNativeConfType.CALLING_VIDEO.ordinal()) {
		                        tickerText = R.string.vconf_call;
		                        tickerType = EmNotifyType.vconfConvene;
		                    } else if (OrdinalNativeConfType == EmNativeConfType.CONVENEING_AUDIO.ordinal()
		                            || OrdinalNativeConfType == EmNativeConfType.CONVENEING_VIDEO.ordinal()) {
		                        tickerText = R.string.vconf_convene;
		                        tickerType = EmNotifyType.vconfConvene;
		                    } else if (OrdinalNativeConfType == EmNativeConfType.JOINING_AUDIO.ordinal()
		                            || OrdinalNativeConfType == EmNativeConfType.JOINING_VIDEO.ordinal()) {
		                        tickerText = R.string.vconf_join;
		                        tickerType = EmNotifyType.vconfConvene;
		                    } else if (OrdinalNativeConfType == EmNativeConfType.AUDIO.ordinal()
		                            || OrdinalNativeConfType == EmNativeConfType.AUDIO_AND_DOAL.ordinal()
		                            || OrdinalNativeConfType == EmNativeConfType.VIDEO.ordinal()) {
		                        tickerText = R.string.vconf_now;
		                        tickerType = EmNotifyType.vconfVideoAudio;
		                    }
		                	TTNotificationsManager.notificationVideoAndAudio(getApplicationContext(),getString(tickerText), getString(tickerText), tickerType);
		                } else {
		                	// Away from the conference screens, a notification is posted only when
		                	// isCSVConf reports a conference.
		                	if (VConferenceManager.isCSVConf()) {
		                		int stringResId = R.string.vconf_now;
		                		TTNotificationsManager.notificationVideoAndAudio(getApplicationContext(),getString(stringResId), getString(stringResId), EmNotifyType.vconfVideoAudio);
		                	}
		                }
		                //闭塞视频
		                if (OrdinalNativeConfType == EmNativeConfType.VIDEO.ordinal()) {
		                	ConfigLibCtrl.setStaticPicCfgCmd(true);
		                }
		                // The return service is stopped for any ongoing conference in the
		                // background, whether or not a notification was posted above.
		                TruetouchApplication.getApplication().stopReturnVconfService();
					} else {//直播或者点播
						// Live is checked first, so a live session takes precedence over VOD. If
						// neither is active, nothing is posted and the service is left as it is.
						if (LiveManager.isLiving()) {
		                    int stringResId = R.string.live_now;
		                    TTNotificationsManager.notificationVrs(getApplicationContext(),getString(stringResId), getString(stringResId), EmNotifyType.vconfLive);
		                    TruetouchApplication.getApplication().stopReturnVconfService();
		                } else if(VodManager.isVoding()) {
		                	int stringResId = R.string.vod_now;
		                	TTNotificationsManager.notificationVrs(getApplicationContext(), getString(stringResId), getString(stringResId), EmNotifyType.vconfVod);
		                	TruetouchApplication.getApplication().stopReturnVconfService();
		                }
					}
				}
				//会议密码界面在前台时仍显示会议通知
				if (TerminalUtils.appIsForeground(getApplicationContext()) && null != currActivity && currActivity instanceof VConfPasswordUI
						&& VConferenceManager.isCSVConf()) {
					int stringResId = R.string.vconf_now;
					TTNotificationsManager.notificationVideoAndAudio(getApplicationContext(), getString(stringResId),
							getString(stringResId), EmNotifyType.vconfVideoAudio);
				}
			}
		}, 500);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Activity currActivity =AppGlobal.getCurrActivity();
		// An incoming call still pending when this activity is destroyed, with neither response
		// screen current, leaves a response notification. The next onStart of any screen clears
		// it.
		if (VConferenceManager.isCallIncoming() && !(currActivity instanceof VConfAVResponseUI)
				&& !(currActivity instanceof VConfAVResponseUIH323)) {
			TTNotificationsManager.notificationVideoAndAudio(this, getString(R.string.vconf_response),
					getString(R.string.vconf_response), EmNotifyType.vconfResponse);
		}
		super.onDestroy();
	}

	@Override
	public	void updateReturnToConf(){
		// The frame change and the top-panel recalculation touch views, so they run on the UI
		// thread whatever thread calls this method. MainUI recomputes its top panel only after the
		// frame has been reset.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				resetReturnToConf();
				if(TTActivity.this instanceof MainUI){
					((MainUI)TTActivity.this).computToppanelView();

				}
			}
		});
	}

	private	void resetReturnToConf(){
		// The frame is shown only when no quit is in progress, a session is active, and this
		// screen is not itself a session, response or launch screen. VodListActivity is excluded
		// only in search mode. For example, a live session on MainUI shows the frame and starts
		// the service, while the same state on LiveVideoUI hides the frame and stops the service.
		if (!VConferenceManager.mIsQuitAction
				&& (VConferenceManager.isCSVConf() || LiveManager.isLiving() || VodManager.isVoding())) {
            if (this instanceof VConfPasswordUI
                    || this instanceof AbsVConfActivity
                    || this instanceof LiveVideoUI
                    || this instanceof VodVideoUI
                    || this instanceof VConfAVResponseUI
                    || this instanceof VConfAVResponseUIH323
                    || this instanceof LauncherUI
					|| (this instanceof VodListActivity&& ((VodListActivity)this).ismIsSeachModel())
                    ) {
                TruetouchApplication.getApplication().stopReturnVconfService();
                visibilityframeTop(false);
            } else {
				// On M and later, starting the service goes through askForPermission, which starts
				// it directly when overlays are already allowed.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					askForPermission();
				}else {
					//启动返回会议服务
					TruetouchApplication.getApplication().startReturnVconfService();
				}
				visibilityframeTop(true);
            }
        } else {
            TruetouchApplication.getApplication().stopReturnVconfService();
            visibilityframeTop(false);
        }
	}


	/**
	 * Per-instance flag, set the first time the overlay settings screen is opened, so that screen
	 * opens at most once per activity. After it is set, later calls take the else branch.
	 */
	private boolean ifAdked;
	@TargetApi(Build.VERSION_CODES.M)
	public void askForPermission(){
		if(!Settings.canDrawOverlays(this)&&!ifAdked) {
			ifAdked=true;
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
		}else{
			//启动返回会议服务
			TruetouchApplication.getApplication().startReturnVconfService();
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the overlay request is handled. resultCode is ignored and the permission is checked
		// again directly.
		if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
			if (Settings.canDrawOverlays(this)) {
				//启动返回会议服务
				TruetouchApplication.getApplication().startReturnVconfService();
			}
		}
	}

	@Override
	public void visibilityframeTop(final boolean visibility) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Screens whose layout has no frameTop view are left unchanged. The background
				// view is updated only when frameTop exists, and each visibility is set only when
				// it differs from the current one.
				View frameTopView = findViewById(com.dallalix.truelink.R.id.frameTop);
				if (null != frameTopView) {
					if (visibility) {
						if (frameTopView.getVisibility() != View.VISIBLE) {
							frameTopView.setVisibility(View.VISIBLE);
						}
					} else {
						if (frameTopView.getVisibility() != View.GONE) {
							frameTopView.setVisibility(View.GONE);
						}
					}
					frameTopView.invalidate();
					
					View frameTopViewBg = findViewById(com.dallalix.truelink.R.id.frameTopBg);
					if (null != frameTopViewBg) {
						if (visibility) {
							if (frameTopViewBg.getVisibility() != View.VISIBLE) {
								frameTopViewBg.setVisibility(View.VISIBLE);
							}
						} else {
							if (frameTopViewBg.getVisibility() != View.GONE) {
								frameTopViewBg.setVisibility(View.GONE);
							}
						}
						frameTopViewBg.invalidate();
					}
				}
			}
		});
	}


	/**
	 * 是否显示顶部标题栏的底部分割线
	 *
	 */
	public void updateTopTitleViewBottomLine(boolean isVisibility) {
		// Unlike visibilityframeTop, this runs on the caller's thread, so it must be called from
		// the UI thread.
		View topTitleBar = findViewById(R.id.title_bottom_line);
		if (topTitleBar != null) {
			if (isVisibility) {
				topTitleBar.setVisibility(View.VISIBLE);
			} else {
				topTitleBar.setVisibility(View.GONE);
			}
		}
	}
}
