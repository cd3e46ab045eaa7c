package com.dallalix.kdv.mt.mtapi.calback.vconf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTTime;
import com.dallalix.kdv.mt.mtapi.bean.TMtCallLinkSate;
import com.dallalix.kdv.mt.mtapi.bean.TMtConfDetailInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtConfInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtConfNameInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtCreateConfParamApi;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.bean.TMtLabelAssign;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryVConfRecord;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageH323Dao;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainVideoConference;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.bean.ConfDetailInfo;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.dallalix.truetouch.vconf.constant.EmConfListType;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfParticipantsManageUI;
import com.dallalix.truetouch.vconf.controller.VConfPasswordUI;
import com.dallalix.truetouch.vconf.dao.ConfDetailInfoDao;
import com.dallalix.truetouch.vconf.dao.VConfDao;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.manager.VideoCapServiceManager;
import com.dallalix.truetouch.vconf.modle.service.VConfBroadcastReceiver;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;

/**
 * Static handlers of the conference notifications: the call (incoming, connected, ended), the
 * conference (info, chairman, speaker, this terminal's number, password), its terminals, the dual
 * stream and the conference list. Each keeps VConferenceManager up to date, then shows the change
 * on the screens on the main thread. A body is the JSON of the bean named in each handler.
 */
public class VconfMtcCallback {

	private static final String TAG = "VconfMtcCallback";

	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	/** When the current call was connected (ms), 0 while it is not. */
	private static long sConnectedTime;

	/** The open conference screen (video or audio), or null. */
	public static AbsVConfActivity getVConfActivity() {
		return (AbsVConfActivity) PcAppStackManager.Instance().getActivity(AbsVConfActivity.class);
	}

	/*------------------------------------ 呼叫 ------------------------------------*/

	/**
	 * A peer calls (TMtCallLinkSate): the answer screen opens, or, in the background, a
	 * notification tells of the call.
	 */
	public static void parseConfCallIncomingNtf(JSONObject body) {
		if (body == null) {
			return;
		}
		TMtCallLinkSate linkState = new Gson().fromJson(body.toString(), TMtCallLinkSate.class);
		linkState.bCalled = true;
		VConferenceManager.currTMtCallLinkSate = linkState;
		VConferenceManager.mIsP2PCall = true;
		if (linkState.tPeerAlias != null) {
			VConferenceManager.mCallPeerE164Num = linkState.tPeerAlias.getAliasE164();
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!VConferenceManager.isCallIncoming()) {
					return;
				}
				if (!TerminalUtils.appIsForeground(TTBaseApplicationImpl.getContext())) {
					String text = TTBaseApplicationImpl.getContext().getString(R.string.vconf_response);
					TTNotificationsManager.notificationVideoAndAudio(TTBaseApplicationImpl.getContext(), text, text,
							EmNotifyType.vconfResponse);
				}
				Class<?> responseUI = EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle())
						? VConfAVResponseUIH323.class : VConfAVResponseUI.class;
				if (AppGlobal.getActivity(responseUI) == null) {
					ActivityUtils.openActivity(AppGlobal.getCurrActivity(), responseUI);
				}
			}
		});
	}

	/**
	 * The call is connected (TMtCallLinkSate, emCallState P2P or MCC): the conference becomes an
	 * audio one at an audio rate or when one was asked for, else a video one; the answer screen
	 * hands over to the conference screen (VConfBroadcastReceiver) and an open conference screen
	 * shows the call.
	 */
	public static void parseConfCallConnectedNtf(JSONObject body) {
		if (body == null) {
			return;
		}
		TMtCallLinkSate linkState = new Gson().fromJson(body.toString(), TMtCallLinkSate.class);
		if (VConferenceManager.currTMtCallLinkSate != null) {
			linkState.bCalled = VConferenceManager.currTMtCallLinkSate.bCalled;
		}
		VConferenceManager.currTMtCallLinkSate = linkState;
		if (linkState.tPeerAlias != null && !StringUtils.isNull(linkState.tPeerAlias.getAliasE164())) {
			VConferenceManager.mCallPeerE164Num = linkState.tPeerAlias.getAliasE164();
		}
		if (sConnectedTime == 0) {
			sConnectedTime = System.currentTimeMillis();
		}
		boolean isAudio = linkState.isAudio() || EmNativeConfType.isAudioType(VConferenceManager.nativeConfType);
		VConferenceManager.nativeConfType = isAudio ? EmNativeConfType.AUDIO : EmNativeConfType.VIDEO;
		// The conference time starts when the return-to-conference bar is first shown.
		MtVConfInfo mtVConfInfo = new MtVConfInfo();
		mtVConfInfo.putVConfStartTime(0);
		mtVConfInfo.putVConfStartLocalTime(0);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The app's own receiver of the link state, told directly: it is the only one.
				Intent intent = new Intent(VConfBroadcastReceiver.LINKSTATE_ACTION);
				intent.putExtra("result", true);
				new VConfBroadcastReceiver().onReceive(TTBaseApplicationImpl.getContext(), intent);
				AbsVConfActivity vconfActivity = getVConfActivity();
				if (vconfActivity != null) {
					vconfActivity.switchVConfFragment();
				}
			}
		});
	}

	/**
	 * The call has ended ({"basetype": EmMtCallDisReason value}): the call and the conference are
	 * forgotten, the camera stops and every screen of the call closes.
	 */
	public static void parseConfCallDisconnectedNtf(JSONObject body) {
		PcLog.i(TAG, "call ended: " + body);
		saveVConfRecord(body == null ? -1 : body.optInt("basetype", -1));
		VConferenceManager.clearVConfState();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				TTNotificationsManager.cancelNotification(TTBaseApplicationImpl.getContext(), "",
						EmNotifyType.vconfResponse.type);
				TTNotificationsManager.cancelNotification(TTBaseApplicationImpl.getContext(), "",
						EmNotifyType.vconfVideoAudio.type);
				VideoCapServiceManager.unBindService();
				VConferenceManager.forceCloseVConfActivity(AppGlobal.getCurrActivity());
			}
		});
	}

	/**
	 * The call that ends goes into the conference records: a HistoryVConfRecord between the
	 * markers, its kind in the content type (HistoryMessageDao flags); a missed call is unread and
	 * raises the missed-call notification.
	 * In H.323 mode it goes into the H.323 call history instead.
	 */
	private static void saveVConfRecord(int reason) {
		TMtCallLinkSate link = VConferenceManager.currTMtCallLinkSate;
		String e164 = VConferenceManager.mCallPeerE164Num;
		if ((link == null && !VConferenceManager.isCSVConf()) || StringUtils.isNull(e164)) {
			sConnectedTime = 0;
			return;
		}
		// A call is of the kind its link connected as, one never connected of the kind it was made or
		// received as; a point-to-point one is named by the contact.
		boolean isP2P = sConnectedTime != 0 ? VConferenceManager.isP2PVConf() : VConferenceManager.mIsP2PCall;
		MemberInfo peer = isP2P ? new MemberInfoDao().queryByE164(e164) : null;
		HistoryVConfRecord record = new HistoryVConfRecord();
		record.vconfE164Num = e164;
		record.vconfName = peer != null && !StringUtils.isNull(peer.getDisplayName()) ? peer.getDisplayName()
				: VConferenceManager.mConfInfo != null ? VConferenceManager.mConfInfo.achConfName
				: link != null && link.tPeerAlias != null ? link.tPeerAlias.getAlias() : e164;
		record.hasConnected = sConnectedTime != 0;
		record.startTime = record.hasConnected ? sConnectedTime : System.currentTimeMillis();
		record.endTime = System.currentTimeMillis();
		record.emReason = EmMtCallDisReason.toEmMtCallDisReason(reason, null);
		record.isAudio = EmNativeConfType.isAudioType(VConferenceManager.nativeConfType);
		sConnectedTime = 0;
		boolean isCalled = link != null && link.bCalled;
		if (isCalled && !record.hasConnected) {
			TTNotificationsManager.notificationVConferenceUnread();
		}
		if (EmModle.isH323(TTBaseApplicationImpl.getApplication().currLoginModle())) {
			new HistoryMessageH323Dao().saveCall(record, !isCalled);
			SlidingMenuManager.refreshHistoryMessageH323View();
			return;
		}
		HistoryMessage message = new HistoryMessage();
		message.setSend(!isCalled);
		message.setRead(!isCalled || record.hasConnected);
		message.setSender(e164);
		message.setSenderName(record.vconfName);
		message.setContent(HistoryMessageDao.vconfContentPrefix + new Gson().toJson(record) + HistoryMessageDao.vconfContentPostfix);
		message.setLocalTime(record.endTime);
		message.setMessageTime(record.endTime);
		message.setContentType((isP2P ? HistoryMessageDao.P2P : HistoryMessageDao.MCC)
				| (isCalled ? HistoryMessageDao.CALLED : HistoryMessageDao.RING)
				| (record.hasConnected ? HistoryMessageDao.CONNECTED : HistoryMessageDao.UNCONNECTED)
				| (record.isAudio ? HistoryMessageDao.AUDIO : HistoryMessageDao.VIDEO));
		message.setHistoryType(EmHistoryType.vconference.ordinal());
		HistoryMessageManager.saveHisMessageToDB(EmHistoryType.vconferenceTalbe, message, EmHistoryType.vconference);
		SlidingMenuManager.refreshHistoryMessageView();
	}

	/*------------------------------------ 会议 ------------------------------------*/

	/** The conference (TMtConfInfo; the library sends its enums as numbers). */
	public static void parseConfInfoNtf(JSONObject body) {
		if (body == null) {
			return;
		}
		TMtConfInfo confInfo = TMtCreateConfParamApi.createDeserializerGsonBuilder().create().fromJson(body.toString(), TMtConfInfo.class);
		VConferenceManager.mConfInfo = confInfo;
		if (!StringUtils.isNull(confInfo.achConfE164) && !VConferenceManager.isP2PVConf()) {
			VConferenceManager.mCallPeerE164Num = confInfo.achConfE164;
		}
		refreshConfViews();
	}

	/** The chairman (TMtId; an empty body: none). */
	public static void parseConfChairmanNtf(JSONObject body) {
		if (VConferenceManager.mConfInfo == null) {
			VConferenceManager.mConfInfo = new TMtConfInfo();
		}
		VConferenceManager.mConfInfo.tChairman = toTMtId(body);
		refreshConfViews();
	}

	/** The speaker (TMtId; an empty body: none). */
	public static void parseConfSpeakerNtf(JSONObject body) {
		if (VConferenceManager.mConfInfo == null) {
			VConferenceManager.mConfInfo = new TMtConfInfo();
		}
		VConferenceManager.mConfInfo.tSpeaker = toTMtId(body);
		refreshConfViews();
	}

	/** The numbers the conference gave this terminal (TMtLabelAssign). */
	public static void parseConfLabelAssignNtf(JSONObject body) {
		if (body != null) {
			VConferenceManager.mLabelAssign = new Gson().fromJson(body.toString(), TMtLabelAssign.class);
		}
	}

	/**
	 * The conference asks for its password: the password screen opens over the conference screen.
	 */
	public static void parseConfNeedPwdNtf(JSONObject body) {
		VConferenceManager.mIsPopPwd = true;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (VConferenceManager.isCSVConf() && AppGlobal.getActivity(VConfPasswordUI.class) == null) {
					ActivityUtils.openActivity(AppGlobal.getCurrActivity(), VConfPasswordUI.class);
				}
			}
		});
	}

	/** The answer to a password ({"basetype": true when it was right}). */
	public static void parseConfVerifyPwdRsp(JSONObject body) {
		final boolean isSuccess = body != null && body.optBoolean("basetype");
		VConfPasswordUI passwordUI = (VConfPasswordUI) AppGlobal.getActivity(VConfPasswordUI.class);
		if (passwordUI != null) {
			passwordUI.verifyPasswordResponse(isSuccess);
		} else {
			VConferenceManager.mIsPopPwd = !isSuccess;
		}
	}

	/*------------------------------------ 与会终端 ------------------------------------*/

	/** All terminals of the conference ({"atMtEntitiy": [TMTEntityInfo]}). */
	public static void parseConfOnlineTerListNtf(JSONObject body) {
		JSONArray array = body == null ? null : body.optJSONArray("atMtEntitiy");
		List<TMTEntityInfo> list = null;
		if (array != null) {
			list = new Gson().fromJson(array.toString(), new TypeToken<List<TMTEntityInfo>>() {
			}.getType());
		}
		VConferenceManager.setTMtInfoList(list);
		refreshConfViews();
	}

	/** A terminal joined (TMTEntityInfo). */
	public static void parseConfTerJoinNtf(JSONObject body) {
		if (body == null) {
			return;
		}
		final TMTEntityInfo info = new Gson().fromJson(body.toString(), TMTEntityInfo.class);
		VConferenceManager.putTMtInfo(info);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				VConfParticipantsManageUI manageUI = (VConfParticipantsManageUI) AppGlobal
						.getActivity(VConfParticipantsManageUI.class);
				if (manageUI != null) {
					manageUI.joinParticipant(info);
				}
			}
		});
		refreshConfViews();
	}

	/** A terminal left (TMtId). */
	public static void parseConfTerLeftNtf(JSONObject body) {
		final TMtId mtId = toTMtId(body);
		if (mtId == null) {
			return;
		}
		VConferenceManager.removeTMtInfo(mtId);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				VConfParticipantsManageUI manageUI = (VConfParticipantsManageUI) AppGlobal
						.getActivity(VConfParticipantsManageUI.class);
				if (manageUI != null) {
					manageUI.leftParticipant(mtId);
				}
				// A terminal the chairman drops has left: the info screen's wait for it ends.
				VConfInfoUI infoUI = (VConfInfoUI) AppGlobal.getActivity(VConfInfoUI.class);
				if (infoUI != null && infoUI.cancelTimer()) {
					infoUI.closeDialog();
				}
			}
		});
		refreshConfViews();
	}

	/*------------------------------------ 双流 ------------------------------------*/

	/**
	 * Another terminal starts or stops sending the dual stream ({"bOpen", "dwMcuId", "dwTerId"}):
	 * the conference screen starts or stops showing it.
	 */
	public static void parseConfAssStreamRcvNtf(JSONObject body) {
		final boolean isOpen = body != null && body.optBoolean("bOpen");
		VConferenceManager.dualStreamMan = isOpen ? toTMtId(body) : null;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				AbsVConfActivity vconfActivity = getVConfActivity();
				if (vconfActivity == null) {
					VConferenceManager.isDualStream = isOpen;
				} else if (isOpen) {
					vconfActivity.startRecvShare();
				} else {
					vconfActivity.stopRecvShare();
				}
			}
		});
	}

	/** The answer to this terminal's request to send the dual stream ({"basetype": started}). */
	public static void parseConfAssStreamSndRsp(JSONObject body) {
		final boolean isSuccess = body != null && body.optBoolean("basetype");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				AbsVConfActivity vconfActivity = getVConfActivity();
				if (vconfActivity == null) {
					return;
				}
				if (isSuccess) {
					vconfActivity.startAssStreamSuccessed();
				} else {
					vconfActivity.startAssStreamFailed();
				}
			}
		});
	}

	/*------------------------------------ 会议列表 ------------------------------------*/

	/**
	 * One answer to a conference list request ({"emConfListType": EmConfListType ordinal,
	 * "atConfNameInfo": [TMtConfNameInfo]}): the conferences are stored with that type and the
	 * conference list screen counts the answer and shows the list.
	 */
	public static void parseConfListNtf(JSONObject body) {
		if (body == null) {
			return;
		}
		EmConfListType type = EmConfListType.toEmConfListType(body.optInt("emConfListType"));
		JSONArray array = body.optJSONArray("atConfNameInfo");
		VConfDao dao = new VConfDao();
		// The list is asked for held conferences first, then booked ones: the first answer
		// replaces both.
		if (type == EmConfListType.Hold) {
			dao.cleanHoldOrBook();
		} else if (type == EmConfListType.Tmplt) {
			dao.cleanTmplt();
		}
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item == null) {
					continue;
				}
				TMtConfNameInfo nameInfo = new TMtConfNameInfo().fromJson(item.toString());
				if (StringUtils.isNull(nameInfo.achConfE164)) {
					continue;
				}
				VConf vconf = new VConf();
				vconf.setAchConfE164(nameInfo.achConfE164);
				vconf.setAchConfName(nameInfo.achConfName);
				vconf.setConfListType(type.ordinal());
				vconf.setConfModeEx(EmConfModeLocal.CUSTOM.ordinal());
				vconf.setTimeLen(nameInfo.dwRemainTime <= 0 ? 0 : (nameInfo.dwRemainTime + 59) / 60);
				dao.updateOrSaveData(vconf);
			}
		}
		MainVideoConference mainVideoConference = SlidingMenuManager.getMainVideoConference();
		if (mainVideoConference != null) {
			mainVideoConference.changeReturnNum();
			mainVideoConference.refreshView();
		}
	}

	/** The details of one conference (TMtConfDetailInfo), kept for its details screen. */
	public static void parseConfDetailNtf(JSONObject body) {
		if (body == null) {
			return;
		}
		TMtConfDetailInfo detail = new TMtConfDetailInfo().fromJson(body.toString());
		if (detail.tConfBaseInfo == null || StringUtils.isNull(detail.tConfBaseInfo.achConfE164)) {
			return;
		}
		ConfDetailInfo info = new ConfDetailInfo();
		info.setConfE164(detail.tConfBaseInfo.achConfE164);
		info.setConfName(detail.tConfBaseInfo.achConfName);
		info.setAlias(detail.achMasterMtAlias);
		info.setShortNum(detail.achShortNo);
		if (detail.tStartTime != null) {
			info.setConfTime(detail.tStartTime.tMTTime2String());
			info.setStartTimeMillis(toMillis(detail.tStartTime));
		}
		info.setDurationMillis(detail.dwDuration * 60 * 1000L);
		info.setConfMode(toConfMode(detail.dwBitrate).ordinal());
		new ConfDetailInfoDao().updateOrSaveData(info);
	}

	/** The conference quality of a call rate: 2048 kbps and up HD, 1024 up standard, 256 and less smooth. */
	static EmConfModeLocal toConfMode(int bitrate) {
		if (bitrate >= 2048) {
			return EmConfModeLocal.HD;
		} else if (bitrate >= 1024) {
			return EmConfModeLocal.DEF;
		} else if (bitrate > 0 && bitrate <= 256) {
			return EmConfModeLocal.SMOOTHLY;
		}
		return EmConfModeLocal.CUSTOM;
	}

	private static long toMillis(TMTTime time) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(time.wYear, time.byMonth - 1, time.byDay, time.byHour, time.byMinute, time.bySecond);
		return calendar.getTimeInMillis();
	}

	private static TMtId toTMtId(JSONObject body) {
		if (body == null || !body.has("dwTerId")) {
			return null;
		}
		return new TMtId(body.optInt("dwMcuId"), body.optInt("dwTerId"));
	}

	/** The conference info and participant screens show the conference as it is now. */
	private static void refreshConfViews() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				VConfInfoUI infoUI = (VConfInfoUI) AppGlobal.getActivity(VConfInfoUI.class);
				if (infoUI != null) {
					infoUI.refresh();
				}
			}
		});
	}
}
