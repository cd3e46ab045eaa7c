package com.dallalix.truetouch.vconf.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtCallLinkSate;
import com.dallalix.kdv.mt.mtapi.bean.TMtConfInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.bean.TMtJoinConfParam;
import com.dallalix.kdv.mt.mtapi.bean.TMtLabelAssign;
import com.dallalix.kdv.mt.mtapi.bean.TMtTerminalNameApi;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactH323Manager;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.settings.modle.EmCommPro;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.dallalix.truetouch.vconf.bean.VConfCreateParam;
import com.dallalix.truetouch.vconf.constant.EmConfProtocol;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.constant.EmNativeShareType;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfAudioUI;
import com.dallalix.truetouch.vconf.controller.VConfDetailsUI;
import com.dallalix.truetouch.vconf.controller.VConfDialAddUI;
import com.dallalix.truetouch.vconf.controller.VConfDialUI;
import com.dallalix.truetouch.vconf.controller.VConfFunctionFragment;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfParticipantsManageUI;
import com.dallalix.truetouch.vconf.controller.VConfPasswordUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.dao.VConfDao;
import com.dallalix.truetouch.vconf.modle.VconfByPhoneDialogFragment;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.PcIBaseActivity;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The state of the current call or conference and the ways into one: placing, joining and
 * convening calls through ConfLibCtrl, the call-rate rules, and the screens and dialogs around a
 * call. The conference notifications (VconfMtcCallback) keep the state up to date.
 */
public class VConferenceManager {

	/** The highest call rate (kbps) that carries audio only. */
	public static final int AUDIO_CALL_RATE = 64;

	/** 当前呼叫链路状态，无呼叫时为空 */
	public static TMtCallLinkSate currTMtCallLinkSate;
	/** 当前native层呼叫会议类型，无会议时为空或END */
	public static EmNativeConfType nativeConfType;
	/** 正在发送的共享类型 */
	public static EmNativeShareType nativeShareType;
	/** 对端（或会议）的E164号码 */
	public static String mCallPeerE164Num;
	/** 当前会议信息 */
	public static TMtConfInfo mConfInfo;
	/** 本终端在会议中的编号 */
	public static TMtLabelAssign mLabelAssign;
	/** 正在发双流的终端 */
	public static TMtId dualStreamMan;
	/** 正在接收双流 */
	public static boolean isDualStream;
	/** The share state of the last closed conference screen, for the next one of the same call. */
	public static int savedShareState;
	/** Set while a live or recording session is being quit for a call. */
	public static boolean mIsQuitAction;
	/** The conference asked for a password that is not verified yet. */
	public static boolean mIsPopPwd;
	/** The current call was made or received as a point-to-point call, not a conference. */
	public static boolean mIsP2PCall;
	public static boolean mEnableShowLogo;
	public static boolean mIsLogoVisible;

	/** 与会终端 */
	private static final List<TMTEntityInfo> mTMtInfoList = new ArrayList<TMTEntityInfo>();

	private static Context getContext() {
		return TTBaseApplicationImpl.getContext();
	}

	/*------------------------------------ 码率规则 ------------------------------------*/

	/**
	 * A call rate of 1 to 64 kbps carries audio only; 0 is an unknown rate.
	 */
	public static boolean isAudioCallRate(int callRate) {
		return callRate > 0 && callRate <= AUDIO_CALL_RATE;
	}

	/**
	 * The video resolution a call rate carries: none at an audio rate, CIF below 256 kbps, 4CIF
	 * below 768, 720p below 2048 and 1080p from 2048 on.
	 */
	public static EmMtResolution getEmMtResolution(int callRate) {
		if (callRate <= AUDIO_CALL_RATE) {
			return EmMtResolution.emMtResAuto;
		} else if (callRate < 256) {
			return EmMtResolution.emMtCIF;
		} else if (callRate < 768) {
			return EmMtResolution.emMt4CIF;
		} else if (callRate < 2048) {
			return EmMtResolution.emMtHD720p;
		}
		return EmMtResolution.emMtHD1080p;
	}

	/**
	 * The highest resolution to receive at this rate (EmMtResolution value).
	 */
	public static int getRecResolutionByCallRate(int callRate) {
		return getEmMtResolution(callRate).value;
	}

	/**
	 * The highest resolution to send at this rate: as received, but the camera sends 720p at
	 * most.
	 */
	public static int getSendResolutionByCallRate(int callRate) {
		EmMtResolution res = getEmMtResolution(callRate);
		if (res == EmMtResolution.emMtHD1080p) {
			res = EmMtResolution.emMtHD720p;
		}
		return res.value;
	}

	/**
	 * The call rate (kbps) the settings give: the custom rate when it is on, else the rate of the
	 * picture quality chosen for the current network (Wi-Fi or mobile).
	 */
	public static int confCallRete(Context context) {
		ConfigInformation conf = new ConfigInformation();
		// H.323 mode keeps its own picture settings (SettingsPictureQualityH323UI).
		ConfigInformationH323 h323 = new ConfigInformationH323();
		boolean isH323 = EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle());
		if (isH323 ? h323.isCustomCallrate(false) : conf.isCustomCallrate(false)) {
			int def = context.getResources().getInteger(R.integer.caderate_320);
			return isH323 ? h323.getCustomCallrate(def) : conf.getCustomCallrate(def);
		}
		boolean wifi = NetWorkUtils.isWiFi(context);
		EmMtPicturequality quality = isH323 ? (wifi ? h323.getWifiPictureQuality2() : h323.get3GPictureQuality2())
				: wifi ? conf.getWifiPictureQuality2() : conf.get3GPictureQuality2();
		switch (quality) {
		case smoothly:
			return context.getResources().getInteger(R.integer.caderate_256);
		case hdefinition:
			return context.getResources().getInteger(R.integer.caderate_2048);
		default:
			return context.getResources().getInteger(R.integer.caderate_1024);
		}
	}

	/**
	 * The rate a call can run at: the rate of the settings, or the peer's rate of the current call
	 * when that is lower.
	 */
	public static int getMinCallRate() {
		int callRate = confCallRete(getContext());
		if (currTMtCallLinkSate != null && currTMtCallLinkSate.dwCallRate > 0
				&& currTMtCallLinkSate.dwCallRate < callRate) {
			callRate = currTMtCallLinkSate.dwCallRate;
		}
		return callRate;
	}

	/*------------------------------------ 协议 ------------------------------------*/

	public static boolean isConfProtocolH323Used() {
		LoginSettingsBean bean = new LoginSettingsFile().getLoginSettingsBeanInfo();
		return bean == null || EmCommPro.toEnum(bean.getCommPro()) == EmCommPro.H323;
	}

	/** The call protocol as the terminal library numbers it (EmConfProtocol). */
	public static int getConfProtocolOrigin() {
		return isConfProtocolH323Used() ? EmConfProtocol.em323.ordinal() : EmConfProtocol.emsip.ordinal();
	}

	/*------------------------------------ 会议状态 ------------------------------------*/

	/** A call or conference is on: being placed, joined, convened or connected. */
	public static boolean isCSVConf() {
		return nativeConfType != null && !EmNativeConfType.isEnd(nativeConfType);
	}

	/** A point-to-point call is on. */
	public static boolean isCSP2P() {
		return isCSVConf() && isP2PVConf();
	}

	public static boolean isCurrVideoConf() {
		return isCSVConf() && EmNativeConfType.isVideoType(nativeConfType);
	}

	/** A call from a peer rings and is not answered yet. */
	public static boolean isCallIncoming() {
		return currTMtCallLinkSate != null && currTMtCallLinkSate.isCallIncoming();
	}

	public static boolean isP2PVConf() {
		return currTMtCallLinkSate != null && currTMtCallLinkSate.isP2PVConf();
	}

	/** 主席，无主席时为空 */
	public static TMtId getChairMan() {
		return mConfInfo == null ? null : mConfInfo.tChairman;
	}

	/** 我是主席 */
	public static boolean isChairMan() {
		TMtId chairman = getChairMan();
		return chairman != null && mLabelAssign != null && chairman.equals(mLabelAssign.getTMtId());
	}

	/** 我是发言人 */
	public static boolean isSpeaker() {
		return mConfInfo != null && mLabelAssign != null && mConfInfo.isSpeaker(mLabelAssign.getTMtId());
	}

	/** Every terminal may send the dual stream, not only the speaker. */
	public static boolean isEveryoneCanSendDualStream() {
		return mConfInfo != null && mConfInfo.emDualMode == EmMtDualMode.emMt_Dual_Mode_Everyone;
	}

	/** A copy of the terminals in the conference. */
	public static List<TMTEntityInfo> getTMtInfoList() {
		synchronized (mTMtInfoList) {
			return new ArrayList<TMTEntityInfo>(mTMtInfoList);
		}
	}

	/** Replaces the terminals in the conference; null empties the list. */
	public static void setTMtInfoList(List<TMTEntityInfo> list) {
		synchronized (mTMtInfoList) {
			mTMtInfoList.clear();
			if (list != null) {
				mTMtInfoList.addAll(list);
			}
		}
	}

	/** Adds a terminal that joined, or replaces the one with the same id. */
	public static void putTMtInfo(TMTEntityInfo info) {
		synchronized (mTMtInfoList) {
			removeTMtInfo(info.getTMtId());
			mTMtInfoList.add(info);
		}
	}

	public static void removeTMtInfo(TMtId mtId) {
		synchronized (mTMtInfoList) {
			for (int i = mTMtInfoList.size() - 1; i >= 0; i--) {
				if (mTMtInfoList.get(i).getTMtId().equals(mtId)) {
					mTMtInfoList.remove(i);
				}
			}
		}
	}

	/** The terminal in the conference with this E164 number, or null. */
	public static TMTEntityInfo getMtInfoByE164(String e164) {
		if (StringUtils.isNull(e164)) {
			return null;
		}
		synchronized (mTMtInfoList) {
			for (TMTEntityInfo info : mTMtInfoList) {
				if (info.tMtAlias != null && e164.equals(info.tMtAlias.getAliasE164())) {
					return info;
				}
			}
		}
		return null;
	}

	/** Forgets the call and the conference: what is left when a call has ended. */
	public static void clearVConfState() {
		currTMtCallLinkSate = null;
		nativeConfType = EmNativeConfType.END;
		nativeShareType = null;
		mConfInfo = null;
		mLabelAssign = null;
		dualStreamMan = null;
		isDualStream = false;
		savedShareState = 0;
		mIsPopPwd = false;
		mIsP2PCall = false;
		setTMtInfoList(null);
	}

	/*------------------------------------ 会议记录 ------------------------------------*/

	/** The held and booked conferences; held ones first, each kind by name when sorted. */
	public static List<VConf> getHoldOrBookVConfs(boolean isSort) {
		List<VConf> list = new VConfDao().queryHoldOrBook();
		if (list != null && isSort) {
			Collections.sort(list, new Comparator<VConf>() {
				@Override
				public int compare(VConf lhs, VConf rhs) {
					if (lhs.getConfListType() != rhs.getConfListType()) {
						return lhs.getConfListType() - rhs.getConfListType();
					}
					String l = lhs.getAchConfName() == null ? "" : lhs.getAchConfName();
					String r = rhs.getAchConfName() == null ? "" : rhs.getAchConfName();
					return l.compareTo(r);
				}
			});
		}
		return list;
	}

	/** "Duration: H:MM:SS" of a call from start to end (ms). */
	public static String getVConfDuration(long startTime, long endTime) {
		long seconds = Math.max(0, endTime - startTime) / 1000;
		String duration = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		return getContext().getString(R.string.vconf_duration, duration);
	}

	/** The duration of a call, after its kind (audio or video) when withKind. */
	public static String getVConfDuration(Context context, boolean withKind, boolean isAudio, String duration) {
		if (context == null) {
			context = getContext();
		}
		String text = context.getString(R.string.vconf_duration, duration == null ? "" : duration);
		return withKind ? context.getString(isAudio ? R.string.vconfui_audio_call : R.string.vconfui_video_call) + " " + text : text;
	}

	/**
	 * What became of a call that never connected: cancelled by the caller when it hung up as
	 * usual, missed by the callee, otherwise not connected; after its kind when withKind.
	 */
	public static String getVConReasonFromEndVConf(Context context, boolean isCaller, boolean isAudio,
			boolean withKind, EmMtCallDisReason reason) {
		if (context == null) {
			context = getContext();
		}
		int resId;
		if (!isCaller) {
			resId = R.string.vconfui_call_missed;
		} else if (reason == null || reason == EmMtCallDisReason.emDisconnect_Normal) {
			resId = R.string.vconfui_call_cancelled;
		} else {
			resId = R.string.vconfui_call_failed;
		}
		String text = context.getString(resId);
		return withKind ? context.getString(isAudio ? R.string.vconfui_audio_call : R.string.vconfui_video_call) + " " + text : text;
	}

	/*------------------------------------ 呼叫 ------------------------------------*/

	public static boolean isAvailableVCconf(boolean checkNetwork, boolean isRegisterGK, boolean checkInConf) {
		return isAvailableVCconf(checkNetwork, isRegisterGK, checkInConf, true);
	}

	/**
	 * Whether a call can start now; if not, a toast says why. checkNetwork: the network must be
	 * up; checkInConf: no call may be on; checkGK: the call server (GK or SIP) must be
	 * registered, and with isRegisterGK a registration is started when it is not.
	 */
	public static boolean isAvailableVCconf(boolean checkNetwork, boolean isRegisterGK, boolean checkInConf,
			boolean checkGK) {
		if (checkNetwork && !NetWorkUtils.isAvailable(getContext())) {
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
			return false;
		}
		if (checkInConf && isCSVConf()) {
			PcToastUtil.Instance().showCustomShortToast(R.string.vconf_havaBeenTheVConf);
			return false;
		}
		if (checkGK && !GKStateMannager.instance().isSuccessed()) {
			if (isRegisterGK && !GKStateMannager.instance().isLoging()) {
				PcToastUtil.Instance().showCustomShortToast(R.string.login_connecting);
				GKStateMannager.instance().registerFromSharedPreferences();
			} else {
				PcToastUtil.Instance().showCustomShortToast(R.string.gk_disconnected);
			}
			return false;
		}
		return true;
	}

	/**
	 * Places a point-to-point call to the E164 number and opens its screen.
	 */
	public static void makeCall(String e164, boolean isAudio) {
		String name = e164;
		MemberInfo memberInfo = new MemberInfoDao().queryByE164(e164);
		if (memberInfo != null && !StringUtils.isNull(memberInfo.getDisplayName())) {
			name = memberInfo.getDisplayName();
		}
		if (isAudio) {
			openVConfAudioUI(AppGlobal.getCurrActivity(), true, name, e164);
		} else {
			openVConfVideoUI(AppGlobal.getCurrActivity(), true, name, e164);
		}
	}

	/**
	 * Joins the conference of this number as the name given, by video unless the call rate is an
	 * audio one.
	 */
	public static void joinConfByVideo(Activity activity, String vconfNum, String alias) {
		TMtTerminalNameApi terminalName = new TMtTerminalNameApi();
		terminalName.achTerlAlias = alias;
		ConfigLibCtrl.setTerminalNameCfgCmd(terminalName);
		if (isAudioCallRate(confCallRete(getContext()))) {
			openVConfAudioUI(activity, false, vconfNum, vconfNum);
		} else {
			openVConfVideoUI(activity, false, vconfNum, vconfNum);
		}
	}

	public static void openVConfVideoUI(Activity activity, boolean isP2P, String name, String e164) {
		openVConfUI(activity, false, isP2P, false, name, e164);
	}

	public static void openVConfAudioUI(Activity activity, boolean isP2P, String name, String e164) {
		openVConfUI(activity, true, isP2P, false, name, e164);
	}

	/**
	 * Opens the conference screen. When no call is on yet, the call starts first: to the peer
	 * (isP2P) or into the conference of that number.
	 */
	private static void openVConfUI(Activity activity, boolean isAudio, boolean isP2P, boolean isJoinConf,
			String name, String e164) {
		if (!isCSVConf()) {
			startCall(isAudio, isP2P, name, e164);
		}
		Bundle bundle = new Bundle();
		bundle.putString("VconfName", name);
		bundle.putString("e164Num", e164);
		bundle.putBoolean("MackCall", isP2P);
		bundle.putBoolean("JoinConf", isJoinConf);
		ActivityUtils.openActivity(activity, isAudio ? VConfAudioUI.class : VConfVideoUI.class, bundle);
	}

	/**
	 * Sends the call: the peer's number with the rate and protocol of the settings (an audio call
	 * at the audio rate), or the conference number to join.
	 */
	private static void startCall(boolean isAudio, boolean isP2P, String name, String e164) {
		int callRate = isAudio ? AUDIO_CALL_RATE : confCallRete(getContext());
		mCallPeerE164Num = e164;
		currTMtCallLinkSate = null;
		mIsP2PCall = isP2P;
		if (isP2P) {
			nativeConfType = isAudio ? EmNativeConfType.CALLING_AUDIO : EmNativeConfType.CALLING_VIDEO;
			ConfLibCtrl.confMakeCallCmd(e164, callRate, getConfProtocolOrigin());
		} else {
			nativeConfType = isAudio ? EmNativeConfType.JOINING_AUDIO : EmNativeConfType.JOINING_VIDEO;
			ConfLibCtrl.confJoinConfCmd(new TMtJoinConfParam(callRate, e164, "", name, false, ""));
		}
	}

	public static void createVConf2OpenVideoUI(Activity activity, VConfCreateParam param) {
		createVConf2OpenUI(activity, false, param);
	}

	public static void createVConf2OpenAudioUI(Activity activity, VConfCreateParam param) {
		createVConf2OpenUI(activity, true, param);
	}

	/** Convenes a new conference and opens its screen, which waits for it to start. */
	private static void createVConf2OpenUI(Activity activity, boolean isAudio, VConfCreateParam param) {
		param.isAudio = isAudio;
		nativeConfType = isAudio ? EmNativeConfType.CONVENEING_AUDIO : EmNativeConfType.CONVENEING_VIDEO;
		mCallPeerE164Num = null;
		currTMtCallLinkSate = null;
		ConfLibCtrl.confCreateConfCmd(param);
		Bundle bundle = new Bundle();
		bundle.putString("VconfName", param.achName);
		bundle.putString("VConfCreateParam", new Gson().toJson(param));
		ActivityUtils.openActivity(activity, isAudio ? VConfAudioUI.class : VConfVideoUI.class, bundle);
	}

	/**
	 * A tap on call or join: on a mobile network the user confirms first, then the audio or the
	 * video screen opens and the call starts. A call that is not a join calls the number.
	 */
	public static void onClickOpenVConfUI(FragmentTransaction ft, final String name, final String e164,
			final boolean isAudio, boolean isVideo, final boolean isJoinConf, final boolean isP2P) {
		final boolean audio = isAudio || !isVideo;
		final Activity activity = AppGlobal.getCurrActivity();
		if (!NetWorkUtils.isMobile(getContext())) {
			openVConfUI(activity, audio, !isJoinConf, isJoinConf, name, e164);
			return;
		}
		// The confirm shows once the caller is done, on the screen in front then: a caller that
		// closes itself (the call records) leaves it to the screen beneath.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final TTBaseActivity ttActivity = AppGlobal.currActivity().isFinishing()
						? (TTBaseActivity) PcAppStackManager.Instance().preActivity() : AppGlobal.currActivity();
				View.OnClickListener ok = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ttActivity.closeAllDialogFragment();
						openVConfUI(ttActivity, audio, !isJoinConf, isJoinConf, name, e164);
					}
				};
				View.OnClickListener cancel = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ttActivity.closeAllDialogFragment();
					}
				};
				ttActivity.setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(
						ttActivity.getSupportFragmentManager().beginTransaction(), "Open3GVConfDialog",
						new View.OnClickListener[]{ok, cancel}, null, R.array.vconfui_continue_cancel, null,
						new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel}, "",
						getContext().getString(R.string.vconf_chooseJoinWay_3GInfo_continue_dialog)),
						"Open3GVConfDialog", true);
			}
		});
	}

	/*------------------------------------ 对话框 ------------------------------------*/

	/**
	 * The menu of a conference of the list: join with video, join with audio, join by phone, its details.
	 * With isCheck the call starts only while a call can start (isAvailableVCconf).
	 */
	public static void pupJoinVConfWayDialog(FragmentTransaction ft, final VConf vconf, final boolean isCheck) {
		final TTBaseActivity activity = AppGlobal.currActivity();
		if (activity == null || vconf == null) {
			return;
		}
		View.OnClickListener video = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
				if (!isCheck || isAvailableVCconf(true, false, true)) {
					openVConfVideoUI(activity, false, vconf.getAchConfName(), vconf.getAchConfE164());
				}
			}
		};
		View.OnClickListener audio = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
				if (!isCheck || isAvailableVCconf(true, false, true)) {
					openVConfAudioUI(activity, false, vconf.getAchConfName(), vconf.getAchConfE164());
				}
			}
		};
		View.OnClickListener phone = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putString("VconfName", vconf.getAchConfName());
				bundle.putString("e164Num", vconf.getAchConfE164());
				ActivityUtils.openActivity(activity, VConfDialUI.class, bundle);
			}
		};
		View.OnClickListener details = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putString("name", vconf.getAchConfName());
				bundle.putString("e164Num", vconf.getAchConfE164());
				bundle.putInt("emConfListType", vconf.getConfListType());
				bundle.putInt("typeResouceId", R.drawable.vconfui_conf_type);
				ActivityUtils.openActivity(activity, VConfDetailsUI.class, bundle);
			}
		};
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
			}
		};
		String hintInfo = NetWorkUtils.isMobile(getContext())
				? getContext().getString(R.string.vconf_chooseJoinWay_3GInfo_normal) : "";
		activity.setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(ft, "JoinVConfWayDialog",
				new View.OnClickListener[]{video, audio, phone, details, cancel}, null, R.array.vconfui_join_way, null,
				new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal,
						PcEmDialogType.normal, PcEmDialogType.cancel}, vconf.getAchConfName(), hintInfo),
				"JoinVConfWayDialog", true);
	}

	/**
	 * The menu to add terminals to the conference: from the contacts, or by number.
	 */
	public static void inviteVConfWayDialog(final TTBaseActivity activity) {
		View.OnClickListener contacts = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
				if (EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle())) {
					InviteContactH323Manager.inviteContact(activity, EmInviteType.vconfInvite, "", null, 0);
				} else {
					List<Integer> filterState = new ArrayList<Integer>();
					filterState.add(EmStateLocal.conference.ordinal());
					filterState.add(EmStateLocal.no_disturb.ordinal());
					InviteContactManager.inviteContact(activity, EmInviteType.vconfInvite, "", null, filterState,
							true, 0);
				}
			}
		};
		View.OnClickListener dial = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
				ActivityUtils.openActivity(activity, VConfDialAddUI.class);
			}
		};
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.closeAllDialogFragment();
			}
		};
		activity.setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(
				activity.getSupportFragmentManager().beginTransaction(), "InviteVConfWayDialog",
				new View.OnClickListener[]{contacts, dial, cancel}, null, R.array.vconfui_invite_way, null,
				new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel}, "", ""),
				"InviteVConfWayDialog", true);
	}

	/**
	 * The prompt shown while the conference calls the phone it was joined with.
	 */
	public static void bottomPopupCallByPhoneDialog(TTBaseActivity activity, String phoneNum, String confName,
			String e164) {
		if (activity == null) {
			return;
		}
		VconfByPhoneDialogFragment df = VconfByPhoneDialogFragment.newInstance(
				activity.getString(R.string.vconf_phone_join_title), activity.getString(R.string.vconf_phone_join_text),
				confName, phoneNum, e164);
		df.show(activity.getSupportFragmentManager().beginTransaction(), "CallByPhoneDialog");
		activity.setDialogFragment(df, "CallByPhoneDialog", true);
	}

	/*------------------------------------ 界面 ------------------------------------*/

	/** The in-call controls of the open conference screen, or null. */
	public static VConfFunctionFragment getVConfFunctionFragment() {
		VConfVideoUI videoUI = (VConfVideoUI) AppGlobal.getActivity(VConfVideoUI.class);
		if (videoUI != null && videoUI.getVConfContentFrame() != null) {
			return videoUI.getVConfContentFrame().getBottomFunctionFragment();
		}
		VConfAudioUI audioUI = (VConfAudioUI) AppGlobal.getActivity(VConfAudioUI.class);
		if (audioUI != null && audioUI.getVConfContentFrame() != null) {
			return audioUI.getVConfContentFrame().getBottomFunctionFragment();
		}
		return null;
	}

	/**
	 * Closes every screen of a call (answer, conference, password, info and participants) and lets
	 * the current screen drop its return-to-conference bar.
	 */
	public static void forceCloseVConfActivity(Activity currActivity) {
		Class<?>[] screens = new Class<?>[]{VConfAVResponseUI.class, VConfAVResponseUIH323.class,
				VConfVideoUI.class, VConfAudioUI.class, VConfPasswordUI.class, VConfInfoUI.class,
				VConfParticipantsManageUI.class};
		for (Class<?> screen : screens) {
			PcIBaseActivity activity;
			while ((activity = PcAppStackManager.Instance().getActivity(screen)) != null) {
				PcAppStackManager.Instance().popActivity(activity);
			}
		}
		if (currActivity instanceof TTActivity && !currActivity.isFinishing()) {
			((TTActivity) currActivity).updateReturnToConf();
		}
	}
}
