/*
 * A notification tap lands on this short-lived activity, which routes the user to the screen that
 * matches the notification type. onCreate reads the "type", "jid" and "name" extras, records when
 * it was opened, and makes sure the app is running. If the app was already in the foreground or
 * background, it dispatches to one of the open* helpers. Those helpers either bring an existing
 * screen to the top of the app's activity stack or start a new one, sometimes after a short
 * Handler delay. The activity finishes itself in onPostCreate and onResume, and finish and
 * onDestroy clear the static instance reference.
 */
package com.dallalix.truetouch.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TTNotificationsManager;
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
import com.dallalix.truetouch.meeting.controller.MeetingUnconfirmedList;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfAudioUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;

/**
 * 
 * 入口Activity
 */
public class TTEntryActivity extends Activity {
	/**
	 * Key in the default SharedPreferences under which onCreate stores the wall-clock time, in
	 * milliseconds, of the latest open of this activity.
	 */
	private final String mPreOpenActivityTime = "PreOpenActivityTime_TTEntryActivity";
	private Bundle mExtras;
	/**
	 * Notification type read from the "type" extra; if the extra is absent, getInt returns 0.
	 */
	private int mType;
	/**
	 * Static reference to the live entry activity, set in onCreate and reset to null in both
	 * finish and onDestroy.
	 */
	public static TTEntryActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any early finish, so the reference is assigned even when the intent or its
		// extras are missing.
		instance = this;
		AppGlobal.updateConfiguration4Language();

		if (PcLog.isPrint) {
			Log.i("Test", "TTEntryActivity onCreate-----------");
		}

		// Without an intent or extras there is nothing to route, so the activity closes before any
		// preference write or app launch.
		if (getIntent() == null) {
			this.finish();
		} else {
			mExtras = getIntent().getExtras();
			if (mExtras == null) {
				this.finish();
			} else {
				{ // 存储当期点击打开此Activity的时间
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = sp.edit();
					if (editor != null) {
						editor.putLong(mPreOpenActivityTime, System.currentTimeMillis());
						// commit writes synchronously on this thread.
						editor.commit();
					}
				}

				// 打开应用
				boolean isRunApp = false;
				// isRunApp ends up true when the app is in the foreground, or is running and is
				// brought forward by runApp. A failure in runApp is swallowed and still counts as
				// running.
				if (TerminalUtils.appIsForeground(getApplicationContext())) {
					isRunApp = true;
				} else {
					if (AppUtil.isRunning(this.getApplicationContext())) {
						isRunApp = true;
						try {
							AppUtil.runApp(this.getApplicationContext());
						} catch (Exception e) {
						}
					} else {
						isRunApp = false;
						// On a cold start the app is only launched. isRunApp stays false, so the
						// notification's target screen is not opened on this tap.
						AppUtil.openApp(this, this.getPackageName());
					}
				}
				if (!isRunApp) {
					this.finish();
				} else {
					String name = mExtras.getString("name", "");
					String talkerJid = mExtras.getString("jid");
					mType = mExtras.getInt("type");
					// The type is matched against each EmNotifyType constant in turn. An unmatched
					// type opens nothing, and the activity still finishes afterwards.
					if (mType == EmNotifyType.chat.type) {
						openChat(talkerJid, name);
					} else if (mType == EmNotifyType.meeting.type) {
						openMeetingHistoryList();
					} else if (mType == EmNotifyType.meetingUnconfirmNum.type) {
						openMeetingUnconfirmedList();
					} else if (mType == EmNotifyType.vconfResponse.type) {
						openResponse();
					} else if (mType == EmNotifyType.vconfResponseUnread.type) {
						// Unread-response notifications skip the open* helpers and switch the
						// sliding menu straight to the message page (or to the H.323 history page
						// for the next type).
						SlidingMenuManager.switchContentView(R.id.sliding_menu_message, true);
					} else if (mType == EmNotifyType.vconfResponseUnreadH323.type) {
						SlidingMenuManager.switchContentView(R.id.sliding_menu_history_h323, true);
					} else if (mType == EmNotifyType.vconfConvene.type) {
						openVconfConvene();
					} else if (mType == EmNotifyType.vconfVideoAudio.type) {
						openVconf();
					}
				}
			}
		}
	}

	/**
	 * Audio takes priority: if a VConfAudioUI exists it is reopened and the video check is
	 * skipped. If neither screen exists, nothing is opened.
	 */
	private void openVconfConvene() {
		Activity ac;
		ac = AppGlobal.getActivity(VConfAudioUI.class);
		if (ac != null) {
			ActivityUtils.openActivity(this, VConfAudioUI.class);
			return;
		}
		ac = AppGlobal.getActivity(VConfVideoUI.class);
		if (ac != null) {
			ActivityUtils.openActivity(this, VConfVideoUI.class);
		}
	}

	private void openResponse() {
		// With no current call link state there is no response to show, so nothing is opened.
		if (VConferenceManager.currTMtCallLinkSate == null)
			return;
		// The login mode picks which response screen to use. An existing instance is brought
		// forward by popping every other activity; otherwise a new one is started.
		if (EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle())) {
			VConfAVResponseUIH323 vconfAVResponseUIH323 = (VConfAVResponseUIH323) AppGlobal.getActivity(VConfAVResponseUIH323.class);
			if (vconfAVResponseUIH323 != null) {
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAVResponseUIH323.class);
			} else {
				ActivityUtils.openActivity(this, VConfAVResponseUIH323.class);
			}
		} else {
			VConfAVResponseUI vconfAVResponseUI = (VConfAVResponseUI) AppGlobal.getActivity(VConfAVResponseUI.class);
			if (vconfAVResponseUI != null) {
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAVResponseUI.class);
			} else {
				ActivityUtils.openActivity(this, VConfAVResponseUI.class);
			}
		}
	}

	private void openVconf() {
		// Only acts when VConferenceManager reports a CS conference. Any conference type other
		// than the three handled below falls through without opening anything.
		if (!VConferenceManager.isCSVConf())
			return;
		
		if (VConferenceManager.nativeConfType == EmNativeConfType.VIDEO) {
			long delayMillis = 100;
			// Video is handled after a 100 ms delay. If no video screen exists, openVConfVideoUI
			// is passed the current activity rather than this one, which has already been told to
			// finish in onPostCreate by the time the runnable runs.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					VConfVideoUI vconf = (VConfVideoUI) AppGlobal.getActivity(VConfVideoUI.class);
					if (vconf != null) { // 视频会议已存在，返回到视频会议界面
						PcAppStackManager.Instance().popAllActivityExceptOne(VConfVideoUI.class);
					} else {
						VConferenceManager.openVConfVideoUI(
								AppGlobal.getCurrActivity(), false, "",
								VConferenceManager.mCallPeerE164Num);
					}
				}
			}, delayMillis);
		} else if (VConferenceManager.nativeConfType == EmNativeConfType.AUDIO) {
			VConfAudioUI vconfAudioUI = (VConfAudioUI) AppGlobal.getActivity(VConfAudioUI.class);
			if (vconfAudioUI != null) {
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAudioUI.class);
			} else {
				ActivityUtils.openActivity(this, VConfAudioUI.class);
			}
		} else if (VConferenceManager.nativeConfType == EmNativeConfType.AUDIO_AND_DOAL) {
			VConfAudioUI vconfAudioUI = (VConfAudioUI) AppGlobal.getActivity(VConfAudioUI.class);
			if (vconfAudioUI != null) {
				PcAppStackManager.Instance().popAllActivityExceptOne(VConfAudioUI.class);
			} else {
				ActivityUtils.openActivity(this, VConfAudioUI.class);
			}
		}
	}

	private void openChat(String talkerJid, String name) {
		// An empty or missing jid opens nothing.
		if (!TextUtils.isEmpty(talkerJid)) {

			// Each conference screen found is removed from the stack, and delayMillis takes the
			// value set by the last one found. For example, audio alone gives 100, audio plus
			// video gives 50, and any response screen resets it to 100.
			long delayMillis = 0;

			VConfAudioUI vconfAudioUI = (VConfAudioUI) PcAppStackManager.Instance().getActivity(VConfAudioUI.class);
			if (vconfAudioUI != null) {
				delayMillis = 100;
				PcAppStackManager.Instance().popActivity(vconfAudioUI);
			}
			VConfVideoUI vconfVideoUI = (VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
			if (vconfVideoUI != null) {
				delayMillis = 50;
				PcAppStackManager.Instance().popActivity(vconfVideoUI);
			}
			VConfAVResponseUI vconfAVResponseUI = (VConfAVResponseUI) PcAppStackManager.Instance().getActivity(VConfAVResponseUI.class);
			if (vconfAVResponseUI != null) {
				delayMillis = 100;
				PcAppStackManager.Instance().popActivity(vconfAVResponseUI);
			}
			VConfAVResponseUIH323 vconfAVResponseUIH323 = (VConfAVResponseUIH323) PcAppStackManager.Instance().getActivity(VConfAVResponseUIH323.class);
			if (vconfAVResponseUIH323 != null) {
				delayMillis = 100;
				PcAppStackManager.Instance().popActivity(vconfAVResponseUIH323);
			}

			FragmentActivity currentActivity = AppGlobal.getCurrActivity();
			// If the foreground chat is already with this talker, only that window is kept, and
			// the unread lookups below are skipped.
			if (currentActivity instanceof ChatWindowActivity) {
				currentActivity = (ChatWindowActivity) currentActivity;
				if (((ChatWindowActivity) currentActivity).isSameTalker(talkerJid)) {
					PcAppStackManager.Instance().popAllActivityExceptOne(ChatWindowActivity.class);
					return;
				}
			}

			// 当前会话消息未读数 < 全部消息未读数
			int currentChatSessionUnread = 0;
			// Chat-room numbers are converted to a room id before the unread query; one-to-one
			// jids are mapped with jid2Moid. The same key is used when opening the window below.
			if (!ChatroomManager.isChatRoomNo(talkerJid)) {
				currentChatSessionUnread = new HistoryMessageDao(Jid2MoidManager.jid2Moid(talkerJid)).queryDataUnreadNumFromNormalMessage();
			} else {
				currentChatSessionUnread = new HistoryMessageDao(ChatroomManager.chatRoomNoToRoomId(talkerJid)).queryDataUnreadNumFromNormalMessage();
			}
			int chatNotificationUnread = TTNotificationsManager.getNotificationNum(getApplicationContext(), EmNotifyType.chat);
			ChatWindowActivity chatWindowActivity = (ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
			// A chat window for this talker elsewhere in the stack is brought forward the same way
			// as the foreground case above.
			if (chatWindowActivity != null && chatWindowActivity.isSameTalker(talkerJid)) {
				PcAppStackManager.Instance().popAllActivityExceptOne(ChatWindowActivity.class);
			} else if (chatNotificationUnread > 1 && currentChatSessionUnread < chatNotificationUnread) {
				if (chatWindowActivity != null && delayMillis > 100) {
					delayMillis = 100;
				}
				new Handler().postDelayed(new Runnable() {
					public void run() {
						PcAppStackManager.Instance().popAllActivityExceptOne(MainUI.class);
						TMainContentFragment currContentFragment = SlidingMenuManager.currContentView();
						// The content view is switched only when it is not already the message
						// page.
						if (!(currContentFragment instanceof MainMessage)) {
							SlidingMenuManager.switchContentView(R.id.sliding_menu_message, true);
						}
					}
				}, delayMillis);
			} else if (chatWindowActivity == null || !chatWindowActivity.isSameTalker(talkerJid)) {
				if (chatWindowActivity != null) {
					PcAppStackManager.Instance().popActivity(chatWindowActivity);
				}
				if (!ChatroomManager.isChatRoomNo(talkerJid)) {
					ChatManager.openChatWindow(this, "", Jid2MoidManager.jid2Moid(talkerJid), talkerJid, name, true, true);
				} else {
					ChatManager.openChatWindow(this, "", ChatroomManager.chatRoomNoToRoomId(talkerJid), talkerJid, name, true, true);
				}
			} else {
				PcAppStackManager.Instance().popAllActivityExceptOne(ChatWindowActivity.class);
			}
		}
	}

	/**
	 * Closes any audio or video conference screen first. The same last-one-found rule as openChat
	 * sets the delay: 100 for audio, and 50 when video is present.
	 */
	private void openMeetingUnconfirmedList() {
		long delayMillis = 0;
		VConfAudioUI vconfAudioUI = (VConfAudioUI) PcAppStackManager.Instance().getActivity(VConfAudioUI.class);
		if (vconfAudioUI != null) {
			delayMillis = 100;
			PcAppStackManager.Instance().popActivity(vconfAudioUI);
		}
		VConfVideoUI vconfVideoUI = (VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if (vconfVideoUI != null) {
			delayMillis = 50;
			PcAppStackManager.Instance().popActivity(vconfVideoUI);
		}

		new Handler().postDelayed(new Runnable() {
			public void run() {
				MeetingUnconfirmedList meetingUnconfirmedList = (MeetingUnconfirmedList) PcAppStackManager.Instance().getActivity(
						MeetingUnconfirmedList.class);
				if (meetingUnconfirmedList != null) {
					// The list is refreshed before it is brought forward, so an existing instance
					// shows current unconfirmed meetings.
					meetingUnconfirmedList.forceRefreshList();
					PcAppStackManager.Instance().popAllActivityExceptOne(MeetingUnconfirmedList.class);
				} else {
					ActivityUtils.openActivity(AppGlobal.currActivity(), MeetingUnconfirmedList.class);
				}
			}
		}, delayMillis);
	}

	/**
	 * Follows openMeetingUnconfirmedList, except an existing history list is brought forward
	 * without being refreshed.
	 */
	private void openMeetingHistoryList() {
		long delayMillis = 0;
		VConfAudioUI vconfAudioUI = (VConfAudioUI) PcAppStackManager.Instance().getActivity(VConfAudioUI.class);
		if (vconfAudioUI != null) {
			delayMillis = 100;
			PcAppStackManager.Instance().popActivity(vconfAudioUI);
		}
		VConfVideoUI vconfVideoUI = (VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if (vconfVideoUI != null) {
			delayMillis = 50;
			PcAppStackManager.Instance().popActivity(vconfVideoUI);
		}

		new Handler().postDelayed(new Runnable() {
			public void run() {
				MeetingHistoryList meetingHistoryList = (MeetingHistoryList) PcAppStackManager.Instance().getActivity(MeetingHistoryList.class);
				if (meetingHistoryList != null) {
					PcAppStackManager.Instance().popAllActivityExceptOne(MeetingHistoryList.class);
				} else {
					ActivityUtils.openActivity(AppGlobal.currActivity(), MeetingHistoryList.class);
				}
			}
		}, delayMillis);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The activity finishes right after creation, whether or not routing happened. The delayed
		// runnables posted earlier still run afterwards.
		this.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (PcLog.isPrint) {
			Log.i("Test", "TTEntryActivity onConfigurationChanged-----------");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A second finish point, for when the activity resumes without being recreated.
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void finish() {
		// Clearing here, as well as in onDestroy, drops the static reference as soon as finishing
		// starts.
		instance = null;
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// 忽略返回键
		return;
	}

	@Override
	protected void onDestroy() {
		if (PcLog.isPrint) {
			Log.i("Test", "TTEntryActivity onDestroy-----------");
		}
		instance = null;
		super.onDestroy();
	}

}
