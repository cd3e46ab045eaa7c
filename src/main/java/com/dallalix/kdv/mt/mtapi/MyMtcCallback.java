/*
 * Receives every answer and notification that the native MT library reports, and turns each one
 * into a call on one static handler. One shared instance is created lazily through getInstance.
 * The native side calls Callback, which only forwards to callback. callback decodes the envelope
 * with Gson, tries once to read the body as a JSONObject, and picks the handler with a single
 * string switch. Each handler runs synchronously on the thread that called callback. The public
 * stopHanldeJni flag is the only state the instance holds, and other classes can set and read it
 * directly.
 */
package com.dallalix.kdv.mt.mtapi;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.MtApi;
import com.dallalix.kdv.mt.mtapi.calback.cw.ImChatMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.im.ImChatRoomMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.im.ImMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.im.LoginMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.mt.MeetingScheduleMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.mt.PlatformMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.vconf.LiveMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.vconf.VconfMtcCallback;
import com.dallalix.kdv.mt.mtapi.calback.vconf.VodMtCallback;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truetouch.upgrade.UpgradeMtcCallback;
import com.pc.utils.log.PcLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The callback that MtcLib.Setcallback hands to the native library. Every answer and notification
 * arrives as MtApi JSON: head (SessionID, eventname, eventid) and body, the payload as a JSON text.
 * It is routed by event name to the calback handler of the same name: event "ImLoginRsp" goes to
 * parseImLoginRsp (or paseXxx where the handler is spelled so), with the body as a JSONObject, as
 * the raw text, or with the event name first, whichever the handler takes. An unknown event is
 * ignored.
 */
public class MyMtcCallback implements IMtcCallback {

	/**
	 * Log tag for the line written for an unhandled event and for the JSONException caught around
	 * ImGetScreenedChatromsRsp.
	 */
	private static final String TAG = "MyMtcCallback";

	/**
	 * The one shared instance, null until the first getInstance call; every caller then shares it
	 * and its stopHanldeJni flag.
	 */
	private static MyMtcCallback instance;

	/**
	 * Set when the user gives up after "registration number full", so that a pending GK
	 * registration failure does not register again; cleared when the next APS login starts.
	 */
	public boolean stopHanldeJni;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private MyMtcCallback() {
	}

	/**
	 * Synchronized on the class, so two threads making the first call at the same moment cannot
	 * each build their own instance and split the stopHanldeJni state between them.
	 */
	public static synchronized MyMtcCallback getInstance() {
		if (null == instance) {
			instance = new MyMtcCallback();
		}
		return instance;
	}

	/**
	 * Called by the native library.
	 */
	@Override
	public void Callback(String json) {
		// The native library enters through this IMtcCallback method; the work lives in callback,
		// which is public, so Java code can pass a JSON text through the same routing.
		callback(json);
	}

	/**
	 * Parses one event and calls its handler before returning, so a slow handler delays the return
	 * to whoever called, the native library included when it comes through Callback.
	 */
	public void callback(String json) {
		// A new Gson on each call; only head.eventname is read here, and the body stays the raw
		// JSON text in api.body.
		MtApi api = new Gson().fromJson(json, MtApi.class);
		String event = api.head.eventname;
		// Stays null unless the parse below succeeds, so handlers that take a JSONObject must cope
		// with null.
		JSONObject body = null;
		try {
			// A body that is missing, empty or not a JSON object, such as "[1,2]", fails here;
			// because Exception is caught, any such failure leaves body null and dispatch still
			// goes ahead.
			body = new JSONObject(api.body);
		} catch (Exception e) {
			// No body, or one that is not an object: the JSONObject handlers get null.
		}
		// A string switch matches the name exactly and case-sensitively, so "imloginrsp" falls to
		// default. Every case ends in break; dropping one would also run the handlers of the next
		// case.
		switch (event) {
		// LoginMtcCallback
		case "SetH323PxyCfgNtf": LoginMtcCallback.parseSetH323PxyCfgNtf(event, body); break;
		// Like SetH323PxyCfgNtf above, this handler receives the event name before the body.
		case "ApsLoginResultNtf": LoginMtcCallback.parseApsLoginResultNtf(event, body); break;
		case "GKRegResultNtf": LoginMtcCallback.parseGKRegResultNtf(body); break;
		case "ImLoginRsp": LoginMtcCallback.parseImLoginRsp(body); break;
		// This handler gets the raw text rather than the JSONObject, so it still receives the
		// payload when the body is not an object, for example a top-level array.
		case "RestGetPlatformAccountTokenRsp": LoginMtcCallback.parseRestGetPlatformAccountTokenRsp(api.body); break;
		case "RestPlatformAPILoginRsp": LoginMtcCallback.parseRestPlatformAPILoginRsp(body); break;
		case "RestUserTokenExpiredNtf": LoginMtcCallback.parseRestUserTokenExpiredNtf(body); break;
		case "RestUserSessionExpiredNtf": LoginMtcCallback.parseRestUserSessionExpiredNtf(body); break;
		case "RestPassWordByMail": LoginMtcCallback.parseRestPassWordByMail(body); break;
		case "ImDisconnectedNtf": LoginMtcCallback.parseImDisconnectedNtf(body); break;
		case "ImUserDisconnectNtf": LoginMtcCallback.parseImUserDisconnectNtf(body); break;
		// Two handlers, Login first and then Im, and both receive the same JSONObject instance.
		case "ImNotifySecurityNtf": LoginMtcCallback.parseImNotifySecurityNtf(body); ImMtcCallback.parseImNotifySecurityNtf(body); break;
		case "RegAuthResult": LoginMtcCallback.parseRegAuthResult(body); break;
		case "SrvStartResult": LoginMtcCallback.parseSrvStartResult(body); break;
		case "DiagnoseGetPortInfo": LoginMtcCallback.parseDiagnoseGetPortInfo(body); break;
		// ImMtcCallback
		case "ImSetReadyReq": ImMtcCallback.parseImSetReadyReq(body); break;
		case "ImQuerySubGroupInfoByGroupSnRsp": ImMtcCallback.parseImQuerySubGroupInfoByGroupSnRsp(body); break;
		case "ImQuerySubGroupInfoByGroupSnFinRsp": ImMtcCallback.parseImQuerySubGroupInfoByGroupSnFinRsp(body); break;
		case "ImQueryMemberInfoByGroupSnRsp": ImMtcCallback.parseImQueryMemberInfoByGroupSnRsp(body); break;
		case "ImQueryMemberInfoByGroupSnFinRsp":
			// Once every group's members are in, their online states are asked for; that answer's
			// Fin refreshes the contacts view.
			if (ImMtcCallback.parseImQueryMemberInfoByGroupSnFinRsp(body)) {
				// Issued only when the Fin handler returns true, and only after it has finished;
				// on false no online-state query is sent.
				ImLibCtrl.queryMemberOnlineStateByGroupSn();
			}
			break;
		case "ImChatroomServiceAvailableNtf": ImMtcCallback.parseImChatroomServiceAvailableNtf(body); break;
		case "ImConfigDataReadyNtf": ImMtcCallback.parseImConfigDataReadyNtfNtf(body); break;
		case "ImQueryOnlineStateByGroupSnExNtf": ImMtcCallback.parseImQueryOnlineStateByGroupSnExNtf(body); break;
		case "ImQueryOnlineStateByGroupSnExFinNtf": ImMtcCallback.parseImQueryOnlineStateByGroupSnExFinNtf(body); break;
		case "ImMemberOnlineStateChangeNtf": ImMtcCallback.parseImMemberOnlineStateChangeNtf(body); break;
		case "ImPushMemberStatusNtf": ImMtcCallback.parseImPushMemberStatusNtf(body); break;
		case "ImGetUsersStateExRsp": ImMtcCallback.parseImGetUsersStateExRsp(body); break;
		case "ImGetUsersStateExNtf": ImMtcCallback.parseImGetUsersStateExNtf(body); break;
		case "ImGetUsersStateExFinNtf": ImMtcCallback.parseImGetUsersStateExFinNtf(body); break;
		case "ImAddGroupInfoRsp": ImMtcCallback.parseImAddGroupInfoRsp(body); break;
		case "ImGroupAddNtf": ImMtcCallback.parseImGroupAddNtf(body); break;
		case "ImGroupModifyNtf": ImMtcCallback.parseImGroupModifyNtf(body); break;
		case "ImModifyGroupInfoRsp": ImMtcCallback.parseImModifyGroupInfoRsp(body); break;
		case "ImGroupDelNtf": ImMtcCallback.parseImGroupDelNtf(body); break;
		case "ImDelGroupInfoRsp": ImMtcCallback.parseImDelGroupInfoRsp(body); break;
		case "ImAddMemberInfoRsp": ImMtcCallback.parseImAddMemberInfoRsp(body); break;
		case "ImQueryAddMemberInfoRsp": ImMtcCallback.parseImQueryAddMemberInfoRsp(body); break;
		case "ImBatchAddContactsRsp": ImMtcCallback.parseImBatchAddContactsRsp(body); break;
		case "ImMemberAddNtf": ImMtcCallback.parseImMemberAddNtf(body); break;
		case "ImMemberDelNtf": ImMtcCallback.parseImMemberDelNtf(body); break;
		case "ImDelMemberInfoRsp": ImMtcCallback.parseImDelMemberInfoRsp(body); break;
		case "ImBatchMoveContactsRsp": ImMtcCallback.parseImBatchMoveContactsRsp(body); break;
		case "ImBatchDelContactsRsp": ImMtcCallback.parseImBatchDelContactsRsp(body); break;
		case "ImQueryAccountInfoRsp": ImMtcCallback.parseImQueryAccountInfoRsp(body); break;
		case "ImMemberModifyNtf": ImMtcCallback.parseImMemberModifyNtf(body); break;
		case "GetServerTime": ImMtcCallback.parseGetServerTime(body); break;
		case "TempSubscribe": ImMtcCallback.parseTempSubscribe(body); break;
		// ImChatMtcCallback
		case "ImCharStateNtf": ImChatMtcCallback.parseImCharStateNtf(body); break;
		case "ImSendCharStateRsp": ImChatMtcCallback.parseImSendCharStateRsp(body); break;
		case "ImSendP2PMessageRsp": ImChatMtcCallback.parseImSendP2PMessageRsp(body); break;
		case "ImSendP2PMessageInstantRsp": ImChatMtcCallback.parseImSendP2PMessageInstantRsp(body); break;
		case "ImSendP2PMessageNtf": ImChatMtcCallback.parseImSendP2PMessageNtf(body); break;
		case "ImSendFileRsp": ImChatMtcCallback.parseImSendFileRsp(body); break;
		case "ImAcceptFileRsp": ImChatMtcCallback.parseImAcceptFileRsp(body); break;
		case "ImFileShareOfferNtf": ImChatMtcCallback.parseImFileShareOfferNtf(body); break;
		case "ImFileShareStartNtf": ImChatMtcCallback.parseImFileShareStartNtf(body); break;
		case "ImFileShareProgressNtf": ImChatMtcCallback.parseImFileShareProgressNtf(body); break;
		case "ImFileShareCompleteNtf": ImChatMtcCallback.parseImFileShareCompleteNtf(body); break;
		case "ImFileShareFailureNtf": ImChatMtcCallback.parseImFileShareFailureNtf(body); break;
		case "ImFileShareCancelNtf": ImChatMtcCallback.parseImFileShareCancelNtf(body); break;
		case "ImCancelFileRsp": ImChatMtcCallback.parseImCancelFileRsp(body); break;
		case "ImSendMulitSMSRsp": ImChatMtcCallback.parseImSendMulitSMSRsp(body); break;
		case "ImSendMulitSMSNtf": ImChatMtcCallback.parseImSendMulitSMSNtf(body); break;
		case "ImSendGroupChatFileRsp": ImChatMtcCallback.parseImSendGroupChatFileRsp(body); break;
		case "ImChatroomPictureOpenNtf": ImChatMtcCallback.parseImChatroomPictureOpenNtf(body); break;
		case "ImChatroomPictureDataNtf": ImChatMtcCallback.parseImChatroomPictureDataNtf(body); break;
		case "ImChatroomPictureCloseNtf": ImChatMtcCallback.parseImChatroomPictureCloseNtf(body); break;
		case "ImChatroomPictureFailNtf": ImChatMtcCallback.parseImChatroomPictureFailNtf(body); break;
		case "ImNotifyOfflineMsgOverflowNtf": ImChatMtcCallback.parseImNotifyOfflineMsgOverflowNtf(body); break;
		// ImChatRoomMtcCallback
		case "ImPersistentChatroomsNtf": ImChatRoomMtcCallback.parseImPersistentChatroomsNtf(body); break;
		case "ImPersistentChatroomsFinNtf": ImChatRoomMtcCallback.parseImPersistentChatroomsFinNtf(body); break;
		case "ImQueryEnterSavedPersistentChatroomsRsp": ImChatRoomMtcCallback.parseImQueryEnterSavedPersistentChatroomsRsp(body); break;
		case "ImEnterPersistentRoomNtf": ImChatRoomMtcCallback.parseImEnterPersistentRoomNtf(body); break;
		case "ImEnterPersistentRoomFailNtf": ImChatRoomMtcCallback.parseImEnterPersistentRoomFailNtf(body); break;
		case "ImMulitChatGetRostersRsp": ImChatRoomMtcCallback.parseImMulitChatGetRostersRsp(body); break;
		case "ImMulitChatCreateNtf": ImChatRoomMtcCallback.parseImMulitChatCreateNtf(body); break;
		// The only caller of this handler, and it passes a fixed false.
		case "ImMulitChatCreateRsp": ImChatRoomMtcCallback.parseImMulitChatCreateRsp(body, false); break;
		case "ImMulitChatAddMemberRsp": ImChatRoomMtcCallback.parseImMulitChatAddMemberRsp(body); break;
		case "ImChatroomMemberBatchNtf": ImChatRoomMtcCallback.parseImChatroomMemberBatchNtf(body); break;
		case "ImMulitChatDelMemberRsp": ImChatRoomMtcCallback.parseImMulitChatDelMemberRsp(body); break;
		case "ImDeclineNtf": ImChatRoomMtcCallback.parseImDeclineNtf(body); break;
		case "ImMulitChatQuitRsp": ImChatRoomMtcCallback.parseImMulitChatQuitRsp(body); break;
		case "ImScreenChatromRsp": ImChatRoomMtcCallback.parseImScreenChatromRsp(body); break;
		// The only dispatch wrapped in a try. A JSONException from this handler is logged under
		// the event name and the switch then breaks as usual, so the exception never reaches the
		// caller of callback.
		case "ImGetScreenedChatromsRsp":
			try {
				ImChatRoomMtcCallback.parseImGetScreenedChatromsRsp(body);
			} catch (JSONException e) {
				PcLog.e(TAG, event, e);
			}
			break;
		case "ImScreenChatromRRsp": ImChatRoomMtcCallback.parseImScreenChatromRRsp(body); break;
		case "ImNotifyRoomConfigNtf": ImChatRoomMtcCallback.parseImNotifyRoomConfigNtf(body); break;
		case "ImSetChatroomRsp": ImChatRoomMtcCallback.parseImSetChatroomRsp(body); break;
		case "ImMulitChatDestroyNtf": ImChatRoomMtcCallback.parseImMulitChatDestroyNtf(body); break;
		case "ImMulitChatDestroyRsp": ImChatRoomMtcCallback.parseImMulitChatDestroyRsp(body); break;
		// MeetingScheduleMtcCallback
		case "GetMeetingDeadLineRsp": MeetingScheduleMtcCallback.parseGetMeetingDeadLineRsp(body); break;
		case "RestGetMeetingShortRoom": MeetingScheduleMtcCallback.parseRestGetMeetingShortRoom(body); break;
		case "RestGetMeetingRoomId": MeetingScheduleMtcCallback.parseRestGetMeetingRoomId(body); break;
		// Raw text again, as with RestGetParticipantsNtf below.
		case "RestGetShortMeetingNtf": MeetingScheduleMtcCallback.parseRestGetShortMeetingNtf(api.body); break;
		case "RestGetMeetingListFinNtf": MeetingScheduleMtcCallback.parseRestGetMeetingListFinNtf(body); break;
		case "RestGetParticipantsNtf": MeetingScheduleMtcCallback.parseRestGetParticipantsNtf(api.body); break;
		case "RestGetMeetingInfoRsp": MeetingScheduleMtcCallback.parseRestGetMeetingInfoRsp(body); break;
		case "RestQueryFreeRoomsRsp": MeetingScheduleMtcCallback.parseRestQueryFreeRoomsRsp(body); break;
		case "RestQueryFreeRoomsFinNtf": MeetingScheduleMtcCallback.parseRestQueryFreeRoomsFinNtf(body); break;
		case "RestQueryMeetingRegionsRsp": MeetingScheduleMtcCallback.parseRestQueryMeetingRegionsRsp(body); break;
		case "RestQueryMeetingRegionsFinNtf": MeetingScheduleMtcCallback.parseRestQueryMeetingRegionsFinNtf(body); break;
		case "RestLockMeetingRoomsRsp": MeetingScheduleMtcCallback.paseRestLockMeetingRoomsRsp(body); break;
		case "RestLockMeetingRoomsFinNtf": MeetingScheduleMtcCallback.paseRestLockMeetingRoomsFinNtf(body); break;
		case "RestMeetingUnlockRsp": MeetingScheduleMtcCallback.paseRestMeetingUnlockRsp(body); break;
		case "IfExistLockByFormkeyRsp": MeetingScheduleMtcCallback.paseIfExistLockByFormkeyRsp(body); break;
		case "RestGetRegularRsp": MeetingScheduleMtcCallback.parseRestGetRegularRsp(body); break;
		case "RestAddMeetingRsp": MeetingScheduleMtcCallback.paseRestAddMeetingRsp(body); break;
		case "RestStartMeetingRsp": MeetingScheduleMtcCallback.paseRestStartMeetingRsp(body); break;
		case "RestModifyMeetingRsp": MeetingScheduleMtcCallback.paseRestModifyMeetingRsp(body); break;
		case "DeleteMeetingRsp": MeetingScheduleMtcCallback.paseDeleteMeetingRsp(body); break;
		case "RestMeetingFeedRsp": MeetingScheduleMtcCallback.parseRestMeetingFeedRsp(body); break;
		case "RestMeetingRegularFeedRsp": MeetingScheduleMtcCallback.parseRestMeetingRegularFeedRsp(body); break;
		case "RestAppGetAllNotifyRsp": MeetingScheduleMtcCallback.parseRestAppGetAllNotifyRsp(body); break;
		case "GetCometdMessageNtf": MeetingScheduleMtcCallback.parseGetCometdMessageNtf(body); break;
		case "RestGetNotifyByIdRsp": MeetingScheduleMtcCallback.parseRestGetNotifyByIdRsp(body); break;
		case "RestAppClearNotifyRsp": MeetingScheduleMtcCallback.parseRestAppClearNotifyRsp(body); break;
		case "RestAppClearAllMeetingNotifyRsp": MeetingScheduleMtcCallback.parseRestAppClearAllMeetingNotifyRsp(body); break;
		case "RestGetPersonalTemplateListRsp": MeetingScheduleMtcCallback.parseRestGetPersonalTemplateListRsp(body); break;
		case "RestGetPersonalTemplateListFinRsp": MeetingScheduleMtcCallback.parseRestGetPersonalTemplateListFinRsp(body); break;
		case "RestGetPublicTemplateListRsp": MeetingScheduleMtcCallback.parseRestGetPublicTemplateListRsp(body); break;
		case "RestGetPublicTemplateListFinRsp": MeetingScheduleMtcCallback.parseRestGetPublicTemplateListFinRsp(body); break;
		// One handler serves both template-by-ID answers: true for the personal event here, false
		// for the public event on the next line.
		case "RestGetPerTemplateByIDRsp": MeetingScheduleMtcCallback.parseRestGetTemplateByIDRsp(body, true); break;
		case "RestGetPublicTemplateByIDRsp": MeetingScheduleMtcCallback.parseRestGetTemplateByIDRsp(body, false); break;
		// PlatformMtcCallback
		case "RestGetAccountInfoRsp": PlatformMtcCallback.parseRestGetAccountInfoRsp(body); break;
		case "RestQueryUserInfoRsp": PlatformMtcCallback.parseRestQueryUserInfoRsp(body); break;
		case "RestQueryUserInfoFinishRsp": PlatformMtcCallback.parseRestQueryUserInfoFinishRsp(body); break;
		case "RestUpdateAccountInfoRsp": PlatformMtcCallback.parseRestUpdateAccountInfoRsp(body); break;
		case "RestMotifyUserPortraitRsp": PlatformMtcCallback.parseRestMotifyUserPortraitRsp(body); break;
		case "RestGetDepartmentAllRsp": PlatformMtcCallback.parseRestGetDepartmentAllRsp(body); break;
		case "RestUserListByStrRsp": PlatformMtcCallback.parseRestUserListByStrRsp(body); break;
		case "RestConditionQueryRsp": PlatformMtcCallback.parseRestConditionQueryRsp(body); break;
		// LiveMtcCallback
		case "VodVrsLogin": LiveMtcCallback.vodVrsLogin(api.body); break;
		case "VodVrsLoginResult": LiveMtcCallback.vodVrsLoginResult(body); break;
		case "VrsRoomList": LiveMtcCallback.parseVrsRoomList(body); break;
		case "VrsRoomListFinish": LiveMtcCallback.parseVrsRoomListFinish(body); break;
		case "RightMask": LiveMtcCallback.parseRightMask(body); break;
		// VodMtCallback
		case "VodGetFolderInfo": VodMtCallback.parseVodGetFolderInfo(body); break;
		case "VodGetFolderInfoFin": VodMtCallback.parseVodGetFolderInfoFin(body); break;
		case "VodGetPrgsInfo": VodMtCallback.parseVodGetPrgsInfo(body); break;
		// UpgradeMtcCallback
		case "CheckUpgradeResultNtf": UpgradeMtcCallback.parseCheckUpgradeResultNtf(body); break;
		case "UpgradeVersionInfoNtf": UpgradeMtcCallback.parseUpgradeVersionInfoNtf(body); break;
		case "UpgradeFileDownloadInfoNtf": UpgradeMtcCallback.parseUpgradeFileDownloadInfoNtf(body); break;
		case "UpgradeFileDownloadOkNtf": UpgradeMtcCallback.parseUpgradeFileDownloadOkNtf(body); break;
		case "UpgradeDisconnectServerNtf": UpgradeMtcCallback.parseUpgradeDisconnectServerNtf(body); break;
		// VconfMtcCallback
		case "ConfCallIncomingNtf": VconfMtcCallback.parseConfCallIncomingNtf(body); break;
		case "ConfCallConnectedNtf": VconfMtcCallback.parseConfCallConnectedNtf(body); break;
		case "ConfCallDisconnectedNtf": VconfMtcCallback.parseConfCallDisconnectedNtf(body); break;
		case "ConfInfoNtf": VconfMtcCallback.parseConfInfoNtf(body); break;
		case "ConfChairmanNtf": VconfMtcCallback.parseConfChairmanNtf(body); break;
		case "ConfSpeakerNtf": VconfMtcCallback.parseConfSpeakerNtf(body); break;
		case "ConfLabelAssignNtf": VconfMtcCallback.parseConfLabelAssignNtf(body); break;
		case "ConfNeedPwdNtf": VconfMtcCallback.parseConfNeedPwdNtf(body); break;
		case "ConfVerifyPwdRsp": VconfMtcCallback.parseConfVerifyPwdRsp(body); break;
		case "ConfOnlineTerListNtf": VconfMtcCallback.parseConfOnlineTerListNtf(body); break;
		case "ConfTerJoinNtf": VconfMtcCallback.parseConfTerJoinNtf(body); break;
		case "ConfTerLeftNtf": VconfMtcCallback.parseConfTerLeftNtf(body); break;
		case "ConfAssStreamRcvNtf": VconfMtcCallback.parseConfAssStreamRcvNtf(body); break;
		case "ConfAssStreamSndRsp": VconfMtcCallback.parseConfAssStreamSndRsp(body); break;
		case "ConfListNtf": VconfMtcCallback.parseConfListNtf(body); break;
		case "ConfDetailNtf": VconfMtcCallback.parseConfDetailNtf(body); break;
		// Any name that is not listed, including null-free names added later on the native side,
		// is only logged at info level and otherwise ignored.
		default:
			PcLog.i(TAG, "unhandled event " + event);
			break;
		}
	}
}
