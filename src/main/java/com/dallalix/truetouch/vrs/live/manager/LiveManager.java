/*
 * Keeps the one live room being watched in static fields and decides how a request to open a room
 * is carried out. openLive reopens the same room after checking that its stream JSON can be
 * fetched. If a conference, VOD playback or another live room is active, it shows a bottom confirm
 * dialog whose OK action ends that activity and then starts LiveVideoUI. openLiveVideoUI stores
 * the room before starting the activity, and doQuitLiveAction closes the UI and resets all three
 * fields through cleanLive. Stream URLs are the VRS server HTTP address followed by relative paths
 * taken from LiveStream.
 */
package com.dallalix.truetouch.vrs.live.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallalix.kdv.mt.mtapi.bean.LiveStream;
import com.dallalix.kdv.mt.mtapi.bean.TVodRoomState;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainLive;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vrs.live.controller.LiveVideoUI;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.app.base.PcActivity;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All fields and methods are static, so every caller shares one current live session.
 */
public class LiveManager {
	
	public final static String TAG = "LIVE_M";
	
	
	/**当前直播的直播间**/
	public static TVodRoomState mCurrVrsRoom;
	/**当前直播使用的是否为辅格式流**/
	public static Boolean mCurrSecStream;
	/**当前直播使用的主格式流分辨率**/
	public static EmConfModeLocal mCurrFirstDef;
	
	
	/**
	 * Resets all three session fields, so isLiving turns false. mCurrSecStream becomes null, which
	 * getStreamPath4Def and getCurrPlayingPath turn back into false on their next call.
	 */
	public static void cleanLive() {
		mCurrVrsRoom = null;
		mCurrSecStream = null;
		mCurrFirstDef = null;
	}
	
	/**是有正在直播的直播间**/
	public static boolean isLiving() {
		// Only the room field decides; the stream choice fields may still be null while a room is
		// set.
		if (mCurrVrsRoom != null) 
			return true;
		
		return false;
	}
	
	/**是否存在直播界面**/
	public static boolean isLivingUIExist() {
		// True when AppGlobal returns an activity of class LiveVideoUI.
		return AppGlobal.getActivity(LiveVideoUI.class) != null ? true : false;
	}
	
	public static String getLiveStreamJsonPath() {
		// Null when no room is set or StringUtils.isNull reports its achLiveStreamPath as null;
		// otherwise the server address and relative path are joined with no separator added
		// between them.
		return mCurrVrsRoom != null && !StringUtils.isNull(mCurrVrsRoom.achLiveStreamPath) ? (VrsStateMannager.instance().getVrsServerHttpAdd() + mCurrVrsRoom.achLiveStreamPath) : null;
	}
	
	public static EmConfModeLocal getSecStreamDef(LiveStream liveStream) {
		// Null-safe wrapper: a missing LiveStream gives null instead of throwing.
		return liveStream == null ? null : liveStream.getSecStreamDef();
	}
	
	/**获取当前直播格式**/
	public static EmConfModeLocal getCurrDef(LiveStream liveStream) {
		// Requires mCurrSecStream to be non-null, since it is unboxed here; the two path getters
		// set it to false when null. When the secondary stream is chosen but has no format, this
		// falls back to mCurrFirstDef.
		return (mCurrSecStream) && getSecStreamDef(liveStream) != null
				? getSecStreamDef(liveStream) : mCurrFirstDef;
	}
	
	/**获取指定格式和有无辅格式流的地址**/
	public static String getStreamPath4Def(EmConfModeLocal def, boolean isSecSrc, LiveStream liveStream) {
		if (liveStream != null) {
			// A null def falls back to EmConfModeLocal.DEF, and the enum ordinal is the format
			// index passed to LiveStream, so reordering the enum constants changes which path is
			// looked up.
			String relativePath = liveStream.getStreamPath((def == null ? EmConfModeLocal.DEF : def).ordinal(), isSecSrc);
			// A null relative path means no stream for that format and source, and yields null
			// rather than a bare server address.
			return relativePath != null ? (VrsStateMannager.instance().getVrsServerHttpAdd() + relativePath) : null;
		}
		
		return null;
	}
	
	/**获取指定格式和是否辅流源对应的地址**/
	public static String getStreamPath4Def(EmConfModeLocal def, LiveStream liveStream) {
		// Defaults the shared flag to primary as a side effect, which also lets later getCurrDef
		// calls unbox it.
		if (mCurrSecStream == null)
			mCurrSecStream = false;
		
		return getStreamPath4Def(def, mCurrSecStream, liveStream);
	}
	
	/**获取当前正在使用的播放地址**/
	public static String getCurrPlayingPath(LiveStream liveStream) {
		if (mCurrSecStream == null)
			mCurrSecStream = false;
		
		// Secondary uses the stream's own secondary format; primary uses mCurrFirstDef, replaced
		// by DEF when null. Both go through the two-argument overload, which reads mCurrSecStream
		// again as the source flag.
		return mCurrSecStream ? getStreamPath4Def(getSecStreamDef(liveStream), liveStream) : getStreamPath4Def(mCurrFirstDef, liveStream);
	}
	
	/**
	 * A null room does nothing. Check order matters: the same room is reopened before any conflict
	 * check, and a conference outranks VOD, which outranks another live room.
	 */
	public static void openLive(FragmentTransaction fgTransaction, TVodRoomState liveRoom) {
		if (liveRoom == null)
			return;
		
		// May be null; every dialog method below checks it before use.
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
		// Same-room detection relies on TVodRoomState.equals.
		if (isLiving() && mCurrVrsRoom.equals(liveRoom)) {
			ReOpenLiveVideoUI(currActivity, liveRoom);
		} else if (VConferenceManager.isCSVConf()) {
			/**当前正在会议**/
			pupEndConf2LiveDialog(fgTransaction, liveRoom);
		} else if (VodManager.isVoding()) {
			/**当前正在点播**/
			pupEndVod2LiveDialog(fgTransaction, liveRoom);
		} else if (isLiving()) {
			/**当前正在直播**/
			pupEndLive2LiveDialog(fgTransaction, liveRoom);
		} else {
			openLiveVideoUI(currActivity, liveRoom);
		}
	}
	
	/**当前正在会议提示框**/
	public static void pupEndConf2LiveDialog(FragmentTransaction fragmentTransaction, final TVodRoomState room) {
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
		// When getMainLive returns null, dialogs attach to the current activity instead.
		final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);
		
		PcEmDialogType[] dialogType = { PcEmDialogType.normal, PcEmDialogType.cancel };
		
		View.OnClickListener ok = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
				
				// ft stays null when there is no MainLive and is passed on to the waiting dialog
				// unchanged.
				FragmentTransaction ft = null;
				/**等待加入会议提示框**/
				if (mainLiveView != null)
					ft = mainLiveView.getFragmentManager().beginTransaction();
				
				VConferenceManager.mIsQuitAction = true;
				ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
				
				// Live is not opened here; the waiting task opens it once isCSVConf turns false.
				pupWaitingJoinConfDialog(ft, room);
			}
		};
		
		View.OnClickListener cancel = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
			}
		};
		
		View.OnClickListener[] btnOnClick = { ok, cancel };
		
		String title = TruetouchApplication.getApplication().getString(R.string.end_vcong_join_live_title);
		String subtitle = TruetouchApplication.getApplication().getString(R.string.end_vcong_join_live_subtitle);
		
		// The listeners, the R.array.ok_and_cancel labels and dialogType are paired by index: OK
		// first, cancel second.
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
				"EndConfDialog", btnOnClick, null, R.array.ok_and_cancel,
				null, dialogType, title, subtitle);
		
		// The tag given here matches the tag passed when the dialog is built.
		if (mainLiveView != null)
			mainLiveView.setDialogFragment(dialogFragment, "EndConfDialog", true);
		else if (currActivity != null)
			currActivity.setDialogFragment(dialogFragment, "EndConfDialog", true);
	}
	
	/**创建等待加入会议的Dialog**/
	public static void pupWaitingJoinConfDialog(FragmentTransaction fragmentTransaction, final TVodRoomState room) {
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
		final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);
		
		// A single-thread executor runs one wait task; the cancel listener's shutdownNow
		// interrupts it.
		final ExecutorService service = Executors.newFixedThreadPool(1);
		
		/**取消时的回调**/
		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if (service != null)
					service.shutdownNow();
			}
		};
		
		// Cancelling this progress dialog fires cancelListener and so stops the wait task.
		DialogFragment infoDialog = PcDialogFragmentUtilV4.progressInfoDialog(fragmentTransaction,
				"WaitingJoinLiveDialog", true, true, "", false, cancelListener);
		
		if (mainLiveView != null)
			mainLiveView.setDialogFragment(infoDialog, "WaitingJoinLiveDialog", true);
		else if (currActivity != null)
			currActivity.setDialogFragment(infoDialog, "WaitingJoinLiveDialog", true);
		
		service.execute(new Runnable() {
			
			@Override
			public void run() {
				// The loop spins without sleeping for at most 5000 ms while a conference is
				// active, and stops early once it ends.
				long mtStartTime = System.currentTimeMillis();
				boolean exit = true;
				
				try {
					while (exit && (VConferenceManager.isCSVConf())) {
						// exit is never set to false, so only the time check or the conference
						// ending stops the loop.
						exit = true;
						
						long mtCurrTime = System.currentTimeMillis();
						if ((mtCurrTime - mtStartTime) < 5000)
							continue;
						else 
							break;
					}
				} catch (Exception e) {}
				
				try {
					// A fixed further 3000 ms wait makes the total delay between 3 and about 8
					// seconds. An interrupt from shutdownNow returns here before the dialog is
					// closed or live opened.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {}
				
				// Runs on the executor thread, not the main thread.
				if (mainLiveView != null)
					mainLiveView.closeCurrDialogFragment();
				else if (currActivity != null)
					currActivity.closeCurrDialogFragment();
				
				/**开启直播**/
				if (!VConferenceManager.isCSVConf()) {
					openLiveVideoUI(currActivity, room);
				}
			}
		});
		
		// shutdown only refuses new tasks; the task already submitted still runs.
		service.shutdown();
	}
	
	/**当前正在点播的提示框**/
	public static void pupEndVod2LiveDialog(FragmentTransaction fragmentTransaction, final TVodRoomState room) {
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
		final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);
		
		PcEmDialogType[] dialogType = { PcEmDialogType.normal, PcEmDialogType.cancel };
		
		View.OnClickListener ok = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
				
				// VOD is quit before the room is stored and LiveVideoUI started.
				VodManager.doQuitVodAction();
				
				openLiveVideoUI(currActivity, room);
			}
		};
		
		View.OnClickListener cancel = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
			}
		};
		
		View.OnClickListener[] btnOnClick = { ok, cancel };
		
		String title = TruetouchApplication.getApplication().getString(R.string.end_vod_join_live_title);
		String subtitle = TruetouchApplication.getApplication().getString(R.string.end_vod_join_live_subtitle);
		
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
				"EndVodDialog", btnOnClick, null, R.array.ok_and_cancel,
				null, dialogType, title, subtitle);
		
		if (mainLiveView != null)
			mainLiveView.setDialogFragment(dialogFragment, "EndVodDialog", true);
		else if (currActivity != null)
			currActivity.setDialogFragment(dialogFragment, "EndVodDialog", true);
	}
	
	/**当前正在直播的提示框**/
	public static void pupEndLive2LiveDialog(FragmentTransaction fragmentTransaction, final TVodRoomState room) {
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
		final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);
		
		PcEmDialogType[] dialogType = { PcEmDialogType.normal, PcEmDialogType.cancel };
		
		View.OnClickListener ok = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
				
				// doQuitLiveAction clears mCurrVrsRoom and finishes the old LiveVideoUI, then
				// openLiveVideoUI stores the new room; the reverse order would clear the new room.
				doQuitLiveAction();
				
				openLiveVideoUI(currActivity, room);
			}
		};
		
		View.OnClickListener cancel = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
			}
		};
		
		View.OnClickListener[] btnOnClick = { ok, cancel };
		
		String title = TruetouchApplication.getApplication().getString(R.string.end_live_join_live_title);
		String subtitle = TruetouchApplication.getApplication().getString(R.string.end_live_join_live_subtitle);
		
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
				"EndLive2LiveDialog", btnOnClick, null, R.array.ok_and_cancel,
				null, dialogType, title, subtitle);
		
		if (mainLiveView != null)
			mainLiveView.setDialogFragment(dialogFragment, "EndLive2LiveDialog", true);
		else if (currActivity != null)
			currActivity.setDialogFragment(dialogFragment, "EndLive2LiveDialog", true);
	}
	
	public static void openLiveVideoUI(Activity activity, TVodRoomState room){
		// Stored before the activity starts, so isLiving already sees it. A null room leaves
		// isLiving false.
		mCurrVrsRoom = room;
		ActivityUtils.openActivity(activity, LiveVideoUI.class);
	}
	
	/**重新打开直播界面**/
	public static void ReOpenLiveVideoUI(final Activity act, final TVodRoomState room) {
		// The network fetch runs on a new thread, and toasts and openLiveVideoUI are called from
		// that thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// A null room shows the exception toast and quits live.
				if (room == null) {
					PcToastUtil.Instance().showWithBackGround(R.string.live_exception_notice, R.drawable.vconf_share_common_background);

					
					doQuitLiveAction();
				} else {
					// The JSON path is built from the stored mCurrVrsRoom, not from the room
					// argument, and is null when none is set.
					String jsonPah = LiveManager.getLiveStreamJsonPath();
					
					String valid = null;
					try {
						// Any non-null result counts as valid. An IOException shows a toast, quits
						// live and returns.
						valid = StringUtils.getJsonFromNet(jsonPah);
					} catch (IOException e) {
						e.printStackTrace();
						
						PcToastUtil.Instance().showWithBackGround(R.string.live_exception_notice, R.drawable.vconf_share_common_background);
						
						doQuitLiveAction();
						return;
					}
					
					if (valid != null) {
						openLiveVideoUI(act, room);
					} else {
						// With no JSON, network availability chooses between the live_end_msg and
						// live_exception_notice toasts; both cases then quit live.
						if (NetWorkUtils.isAvailable(act)) {
							PcToastUtil.Instance().showWithBackGround(R.string.live_end_msg, R.drawable.vconf_share_common_background);
						} else 
							PcToastUtil.Instance().showWithBackGround(R.string.live_exception_notice, R.drawable.vconf_share_common_background);
						
						doQuitLiveAction();
					}
				}
			}
		}).start();
	}
	
	/**结束通话返回直播提示框**/
	public static void pupEndCall2LiveDialog(final TVodRoomState room) {
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
		// With no current activity no dialog is shown; otherwise this method builds its own
		// transaction from that activity.
		if (currActivity == null)
			return;
		FragmentTransaction fragmentTransaction = currActivity.getSupportFragmentManager().beginTransaction();
		final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);
		
		PcEmDialogType[] dialogType = { PcEmDialogType.normal, PcEmDialogType.cancel };
		
		View.OnClickListener ok = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
				
				// OK goes through ReOpenLiveVideoUI, so the stream is checked before the live UI
				// opens.
				ReOpenLiveVideoUI(currActivity, room);
			}
		};
		
		View.OnClickListener cancel = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currActivity != null)
					currActivity.closeCurrDialogFragment();
			}
		};
		
		View.OnClickListener[] btnOnClick = { ok, cancel };
		
		String title = TruetouchApplication.getApplication().getString(R.string.end_call2live_title);
		String subtitle = TruetouchApplication.getApplication().getString(R.string.end_call2live_subtitle);
		
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
				"EndCall2LiveDialog", btnOnClick, null, R.array.ok_and_cancel,
				null, dialogType, title, subtitle);
		
		if (mainLiveView != null)
			mainLiveView.setDialogFragment(dialogFragment, "EndCall2LiveDialog", true);
		else if (currActivity != null)
			currActivity.setDialogFragment(dialogFragment, "EndCall2LiveDialog", true);
	}
	
	/**
	 * Every step runs even when no room is set; only the list refresh depends on isLiving.
	 */
	public static void doQuitLiveAction() {
		// Checked before cleanLive clears the room, so the list refreshes only when a room was
		// actually set.
		if (isLiving()) {
			/**刷新直播列表**/
			SlidingMenuManager.forceRefreshLiveRoomList();
		}
		// Finishes the live UI if one is open.
		LiveVideoUI ui = (LiveVideoUI) AppGlobal.getActivity(LiveVideoUI.class);
		if (ui != null)
			ui.finish();
		
		/**清除notification**/
		TTNotificationsManager.cancelNotification(TruetouchApplication.getContext(), "", EmNotifyType.vconfLive.type);
		
		/**清除当前直播信息**/
		cleanLive();

		/**停止返回会议服务**/
		TruetouchApplication.getApplication().stopReturnVconfService();
	}
}
