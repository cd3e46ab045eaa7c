/*
 * Applies chatroom events from the IM layer to local state: the chatroom database through
 * ChatroomMembersDao, room rosters through ChatroomRoster, history prompts, and whatever chat,
 * member or detail screens are open. Each handler receives a JSON object, usually with "MainParam"
 * (handle, error id) and "AssParam" (payload). Several handlers hold the static lockForChatroom,
 * some on the calling thread and some on a worker thread they start. Batched member events are
 * first grouped by event type and then by room in ChatroomBatchMsgManager. They are then
 * dispatched in a fixed type order, and the chatroom list is refreshed once on the main thread.
 */
package com.dallalix.kdv.mt.mtapi.calback.im;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TDeclineInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImMultiChatMemberInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImMultiChatMemberInfoEx;
import com.dallalix.kdv.mt.mtapi.bean.TImNO;
import com.dallalix.kdv.mt.mtapi.bean.TImScreenedChatrooms;
import com.dallalix.kdv.mt.mtapi.bean.TPersistentChatroomList;
import com.dallalix.kdv.mt.mtapi.constant.EImDeclineReason;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.controller.ChatroomDetailsUI;
import com.dallalix.truetouch.chatroom.controller.ChatroomNameEditUI;
import com.dallalix.truetouch.chatroom.controller.MembersUI;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.bean.ContactStatus;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contact.status.StatusUtil;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageType;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainChatroom;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.toast.PcToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImChatRoomMtcCallback {
	/**
	 * Serialises the handlers that take it, so their roster and database updates do not
	 * interleave. Being reentrant, it allows the batch helpers, which run while the batch handler
	 * holds it, to be called freely; worker threads started by those helpers run without it.
	 */
	private static final ReentrantLock lockForChatroom = new ReentrantLock();


	//持久群的关联群组
	public static void parseImPersistentChatroomsNtf(final JSONObject jsonBodyObj){
		// Receives the persistent-room binding list. Under the lock it passes the parsed list to
		// ChatroomManager, then starts a worker thread that re-reads the raw atArray and brings
		// each room's roster and database row up to date. The worker does not take
		// lockForChatroom, and the finally block releases the lock as soon as the worker has been
		// started.
		if (null == jsonBodyObj) {
			return;
		}

		try {
			lockForChatroom.lock();
			// Notifications carrying a dwHandle other than the current IM handle are dropped; this
			// return still passes through finally, so the lock is released.
			if (TruetouchGlobal.imHandle != jsonBodyObj.getJSONObject("MainParam").getInt("dwHandle")) {
				return;
			}
			Gson gson = new Gson();
			TPersistentChatroomList persistentChatroomList = gson.fromJson(jsonBodyObj.getString("AssParam"), TPersistentChatroomList.class);

			ChatroomManager.savePersistentChatroomsBind(persistentChatroomList);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						ChatroomMembersDao chatroomMembersDao = new ChatroomMembersDao();
						// A missing atArray or AssParam throws JSONException, which is only
						// printed; an empty array changes nothing.
						JSONArray jsonArr = jsonBodyObj.getJSONObject("AssParam").getJSONArray("atArray");
						if (null != jsonArr && 0 != jsonArr.length()) {
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jobj = jsonArr.getJSONObject(i);
								// Entries without both a chat name and a room id are skipped, as
								// are entries whose room id is empty.
								if (null != jobj && jobj.has("achChatName") && jobj.has("achRoomId")) {
									String roomId = jobj.getString("achRoomId");
									String chatName = jobj.getString("achChatName");
									if (!StringUtils.isNull(roomId)) {
										ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
										// The roster for this room is cleaned before it is marked
										// persistent and renamed, so the flags set here are
										// applied to a reset roster.
										chatroomRoster.clean();
										chatroomRoster.setIsPersistent(true);
										if (!StringUtils.isNull(chatName)) {
											chatroomRoster.setRoomName(chatName);
										}
										// An existing row only gets its chat name replaced; a new
										// row is stored as persistent and not exited. Unlike the
										// roster, the row takes chatName even when it is empty.
										ChatroomMembers chatroomMember = chatroomMembersDao.queryChatroomByRoomId(roomId);
										if (null != chatroomMember) {
											chatroomMember.setChatName(chatName);
											chatroomMembersDao.updateData(chatroomMember);
										} else {
											ChatroomMembers newChatroomMember = new ChatroomMembers();
											newChatroomMember.setExit(false);
											newChatroomMember.setRoomId(roomId);
											newChatroomMember.setPersistent(true);
											newChatroomMember.setChatName(chatName);
											chatroomMembersDao.saveData(newChatroomMember);
										}
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch(Exception e) {
			// Errors are logged only when PcLog.isPrint is set; otherwise they are swallowed.
			if ( PcLog.isPrint ) {
				Log.e("Test", "parseImPersistentChatroomsNtf", e);
			}
		} finally {
			lockForChatroom.unlock();
		}
	}
	//持久群的关联群组
	public static void parseImPersistentChatroomsFinNtf(final JSONObject jsonBodyObj){
		// End of the persistent-room list. Under the lock it first asks ImLibCtrl to enter the
		// saved persistent rooms, then has ChatroomManager remove persistent chatrooms. Any
		// exception is swallowed without logging.
		try {
			lockForChatroom.lock();
			ImLibCtrl.queryEnterSavedPersistentChatroomsReq();
			ChatroomManager.removePersistentChatrooms();
		} catch(Exception e) {
		} finally {
			lockForChatroom.unlock();
		}
	}

	//加入持久群(保存)
	public static void parseImQueryEnterSavedPersistentChatroomsRsp(final JSONObject jsonBodyObj){
	}

	//持久群动态加入-群组(被邀请者)
	public static void parseImEnterPersistentRoomNtf(final JSONObject jsonBodyObj){
		if (null == jsonBodyObj) {
			return;
		}
		// Success path of dynamic entry into a persistent room, so fail is false.
		parseImEnterPersistentRoom(jsonBodyObj, false);
	}

	//被邀请者动态加入-群组(错误提示)
	public static void parseImEnterPersistentRoomFailNtf(final JSONObject jsonBodyObj){
		// No null check is needed here because parseImEnterPersistentRoom returns early on null.
		parseImEnterPersistentRoom(jsonBodyObj, true);
	}

	public static void parseImEnterPersistentRoom(final JSONObject jsonBodyObj, final boolean fail){
		// All work runs on a new thread that holds lockForChatroom for its whole body. With fail
		// false, the room is upserted into the database and the roster gets its name, persistent
		// flag and inviter. With fail true, the room's row is deleted and its roster cleaned, and
		// an open chat window for that room shows the chatname_exsit toast and closes.
		if (null == jsonBodyObj) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					lockForChatroom.lock();
					JSONObject assParamJson = jsonBodyObj.getJSONObject("AssParam");
					ChatroomMembers chatroom = new ChatroomMembers();
					chatroom.setExit(false);
					// Name and room id are read on both paths because the failure path needs the
					// room id to delete the row and clean the roster.
					chatroom.setChatName(assParamJson.getString("achChatName"));
					chatroom.setRoomId(assParamJson.getString("achRoomId"));

					if (fail) {
						new ChatroomMembersDao().delete(chatroom.getRoomId());
					} else {
						// These fields are read only on success, so a failure payload does not
						// need them; any missing field throws and is logged by the catch below.
						chatroom.setConfE164(assParamJson.getString("achConfE164"));
						chatroom.setInviterNo(assParamJson.getString("achInviterNO"));
						chatroom.setClientId(assParamJson.getLong("dwClientID"));
						chatroom.setSessionId(assParamJson.getLong("dwSessionID"));
						chatroom.setPersistent(assParamJson.getBoolean("bPersistent"));
						chatroom.setMultiChatType(assParamJson.getInt("emMultiChatType"));

						new ChatroomMembersDao().updateOrSaveData(chatroom);
					}
					ChatroomRoster chatroomRoster = new ChatroomRoster(chatroom.getRoomId());
					if (fail) {
						chatroomRoster.clean();
					} else {
						chatroomRoster.setRoomName(chatroom.getChatName());
						chatroomRoster.setIsPersistent(chatroom.isPersistent());
						chatroomRoster.appenedToRoster(chatroom.getInviterNo());
					}

					// Only the main fragment currently shown is refreshed: the chatroom list
					// through refreshView, or the message list through notifyDataSetChanged(false,
					// false). Other fragments are left alone.
					TMainContentFragment currView = SlidingMenuManager.currContentView();
					if (currView instanceof MainChatroom) {
						((MainChatroom) currView).refreshView();
					} else if (currView instanceof MainMessage ) {
						((MainMessage) currView).notifyDataSetChanged(false, false);
					}
					ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
					if ( null != chatActivity && chatActivity.isSameMulitChat(chatroom.getRoomId())) {
						if (!fail) {
							// Within this branch !fail is true, so the bottom input view of the
							// matching chat window is made visible.
							chatActivity.visibilityButtomView(!fail);
						} else {
							PcToastUtil.Instance().showCustomLongToast(R.string.chatname_exsit);
							chatActivity.finish();
						}
					}
				} catch(Exception e) {
					if ( PcLog.isPrint ) {
						Log.e("Test", "parseImEnterPersistentRoomNtf", e);
					}
				} finally {
					lockForChatroom.unlock();
				}
			}
		}).start();
	}


	/**
	 *
	 * 获取群成员列表
	 */
	public static void parseImMulitChatGetRostersRsp(final JSONObject jsonBodyObj){
	}

	/**
	 *
	 * 创建多人聊天室应答
	 */
	public static void parseImMulitChatCreateRsp(final JSONObject jsonBodyObj, final boolean isNtf){
		// Handles both our own create response (isNtf false) and the creation notification (isNtf
		// true, from parseImMulitChatCreateNtf). On a worker thread holding the lock, it upserts
		// the room row keyed by achRoomId and seeds the roster with the inviter and the logged-in
		// user. It then refreshes the chatroom list and informs whichever screen is relevant.
		if (null == jsonBodyObj) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					lockForChatroom.lock();
					// 返回数据参数封装
					JSONObject jsonAssObj = jsonBodyObj.getJSONObject("AssParam");
					if ( null == jsonAssObj ) {
						return;
					}


					ChatroomMembers chatroomMembers = null;
					String roomId = jsonAssObj.getString("achRoomId");
					ChatroomMembersDao chatroomMembersDao = new ChatroomMembersDao();
					boolean update = false;
					// An existing row sets update so it is overwritten with updateData; otherwise
					// saveData inserts a new row. Repeated create messages for one room therefore
					// keep a single row.
					chatroomMembers = chatroomMembersDao.queryChatroomByRoomId(roomId);
					if (null == chatroomMembers) {
						chatroomMembers = new ChatroomMembers();
					} else {
						update = true;
					}

					chatroomMembers.setChatName(jsonAssObj.getString("achChatName"));
					chatroomMembers.setConfE164(jsonAssObj.getString("achConfE164"));
					chatroomMembers.setInviterNo(jsonAssObj.getString("achInviterNO"));
					chatroomMembers.setRoomId(jsonAssObj.getString("achRoomId"));
					chatroomMembers.setClientId(jsonAssObj.getInt("dwClientID"));
					chatroomMembers.setSessionId(jsonAssObj.getLong("dwSessionID"));
					chatroomMembers.setMultiChatType(jsonAssObj.getInt("emMultiChatType"));
					chatroomMembers.setPersistent(jsonAssObj.getBoolean("bPersistent"));

					// The creation time is reset to now on every create message, including for a
					// room that already had a row.
					chatroomMembers.setCreateTime(System.currentTimeMillis());
					chatroomMembers.setExit(false);
					if (update) {
						chatroomMembersDao.updateData(chatroomMembers);
					} else {
						chatroomMembersDao.saveData(chatroomMembers);
					}

					MemberInfoDao memberInfoDao = new MemberInfoDao();
					MemberInfo memberInfo = memberInfoDao.queryByJid(chatroomMembers.getInviterNo());
					// If the inviter has no local MemberInfo, user info is requested from
					// RmtContactLibCtrl; the roster below is still built from the bare number.
					if (null == memberInfo) {
						RmtContactLibCtrl.queryUserInfoReq(chatroomMembers.getInviterNo());
					}

					ChatroomRoster chatroomRoster = new ChatroomRoster(chatroomMembers.getRoomId());
					chatroomRoster.setNoDisturbing(false);
					chatroomRoster.setCreateTime(System.currentTimeMillis());
					chatroomRoster.setRoomName(chatroomMembers.getChatName());
					chatroomRoster.setCreator(chatroomMembers.getInviterNo());
					chatroomRoster.setIsPersistent(chatroomMembers.isPersistent());
					chatroomRoster.appenedToRoster(chatroomMembers.getInviterNo());
					// Both the inviter and the logged-in user are added as members and as online,
					// so a fresh room shows at least these entries before any member events
					// arrive.
					chatroomRoster.appenedToRoster(TruetouchApplication.getApplication().getLoginJid());
					chatroomRoster.appenedToOnlineRoster(chatroomMembers.getInviterNo());
					chatroomRoster.appenedToOnlineRoster(TruetouchApplication.getApplication().getLoginJid());
					ChatroomManager.refreshChatroomListView();
					// The toast is shown only when another user created the room (bOwner false),
					// this is a notification, and the room has a name. Its text is built from the
					// persistent or temporary group label plus the chat name.
					if (!jsonAssObj.getBoolean("bOwner") && isNtf && !StringUtils.isNull(chatroomMembers.getChatName())) {
						String showPersistent;
						if (chatroomMembers.isPersistent()) {
							showPersistent = TruetouchGlobal.getContext().getString(R.string.persistent_group);
						} else {
							showPersistent = TruetouchGlobal.getContext().getString(R.string.temporary_group);
						}
						String toastText = TruetouchApplication.getContext().getString(R.string.self_in_group, showPersistent, chatroomMembers.getChatName());
						PcToastUtil.Instance().showCustomShortToast(toastText);
					}

					FragmentActivity currActivity = AppGlobal.getCurrActivity();
					// Only on our own create response, and only if the invite screen is in front,
					// is it told that creation succeeded. The session id, room id and chat name
					// are passed, with an empty last argument.
					if (!isNtf && currActivity instanceof InviteContactUI) {
						((InviteContactUI)currActivity).createMulitSuccessed(chatroomMembers.getSessionId(), chatroomMembers.getRoomId(), chatroomMembers.getChatName(), "");
					}
					// For a room someone else created, an already open chat window for it gets its
					// bottom view shown.
					if (!jsonAssObj.getBoolean("bOwner") && isNtf) {
						ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
						if ( null != chatActivity && chatActivity.isSameMulitChat(chatroomMembers.getRoomId())) {
							chatActivity.visibilityButtomView(true);
						}

					}

					if (!StringUtils.isNull(chatroomMembers.getRoomId())) {
					}
				} catch(Exception e) {
					if ( PcLog.isPrint ) {
						Log.e("Test", "parseImMulitChatCreateRsp", e);
					}
				} finally {
					lockForChatroom.unlock();
				}
			}
		}).start();
	}

	/**
	 *
	 * 多人聊天室被创建通告
	 */
	public static void parseImMulitChatCreateNtf(final JSONObject jsonBodyObj){
		parseImMulitChatCreateRsp(jsonBodyObj, true);
	}


	/**
	 *
	 * 添加多人聊天室成员应答
	 */
	public static void parseImMulitChatAddMemberRsp(final JSONObject jsonBodyObj){
		// Runs on the caller's thread under the lock. A non-zero dwErrID, or a payload without a
		// room id, tells a front invite screen that the invite failed and returns. Otherwise the
		// listed numbers are appended to the roster, info is requested for numbers not found
		// locally, and success is reported.
		if (null == jsonBodyObj) {
			return;
		}

		try {
			lockForChatroom.lock();

			FragmentActivity currActivity = AppGlobal.getCurrActivity();
			int errId = jsonBodyObj.getJSONObject("MainParam").getInt("dwErrID");
			if (0 != errId) {
				if (currActivity instanceof InviteContactUI) {
					((InviteContactUI)currActivity).inviteMulitSuccessed(false);;
				}
				return;
			}

			Gson gson = new Gson();
			TImMultiChatMemberInfo chatMemberInfo = gson.fromJson(jsonBodyObj.getString("AssParam"), TImMultiChatMemberInfo.class);
			if (null == chatMemberInfo || null == chatMemberInfo.tRoomId || StringUtils.isNull(chatMemberInfo.tRoomId.achRoomId)) {
				if (currActivity instanceof InviteContactUI) {
					((InviteContactUI)currActivity).inviteMulitSuccessed(false);;
				}
				return;
			}

			String roomId = chatMemberInfo.tRoomId.achRoomId;
			ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
			List<String> roster = chatroomRoster.getRoster();

			List<String> addMembers = new ArrayList<String>();
			List<String> needQueryMembers = new ArrayList<String>();
			MemberInfoDao memberInfoDao;
			if ((null != chatMemberInfo.tNOList) && (null != chatMemberInfo.tNOList.atArray) && (0 < chatMemberInfo.tNOList.atArray.length)) {
				// The DAO is created lazily, only once the first entry has to be checked.
				memberInfoDao = null;
				for (TImNO tImNO : chatMemberInfo.tNOList.atArray) {
					// An entry is skipped when it is null, or when its number is empty and not
					// already in the roster. Every other entry is added, including numbers the
					// roster already holds.
					if ((null == tImNO) || (StringUtils.isNull(tImNO.achNO) && (!roster.contains(tImNO.achNO)))) {
						continue;
					} else {
						addMembers.add(tImNO.achNO);
					}

					if (null == memberInfoDao) {
						memberInfoDao = new MemberInfoDao();
					}

					if (null == memberInfoDao.queryByJid(tImNO.achNO)) {
						needQueryMembers.add(tImNO.achNO);
					}
				}
			}

			if (!addMembers.isEmpty()) {
				chatroomRoster.appenedToRoster(addMembers);
				// needQueryMembers can be empty when every added number is known locally; it is
				// passed on regardless.
				RmtContactLibCtrl.queryUserInfoReqFromThread(needQueryMembers);
			}

			// The invite screen hears success even when no member was actually added.
			if (currActivity instanceof InviteContactUI) {
				((InviteContactUI)currActivity).inviteMulitSuccessed(true);;
			} else if (currActivity instanceof ChatWindowActivity) {
				if (!addMembers.isEmpty() && ((ChatWindowActivity)currActivity).isSameMulitChat(roomId) && chatroomRoster.isCreateOutside()) {
				}
			}

			// The error returns above skip this notification, so it runs only after a parsed,
			// error-free response.
			ChatroomManager.notifyDataSetChanged();
		} catch(Exception e) {
			if ( PcLog.isPrint ) {
				Log.e("Test", "parseImMulitChatAddMemberRsp", e);
			}
		} finally {
			lockForChatroom.unlock();
		}
	}


	/**
	 * Unlike the other handlers, the argument holds atArray directly. Each entry pairs an
	 * emEventId with a tInfo JSON string. Under the lock, every entry is classified and then dealt
	 * with, so all per-type helpers and their screen updates run on this thread while the lock is
	 * held. Only their history prompts run on separate threads.
	 */
	public static void parseImChatroomMemberBatchNtf(JSONObject jsonBodyObj){
		ChatroomBatchMsgManager msgMan = new ChatroomBatchMsgManager();
		try {
			lockForChatroom.lock();
			JSONArray batchMsgs = jsonBodyObj.getJSONArray("atArray");
			// ins serves only as a parser; the object returned by fromJson, not ins, is what gets
			// classified.
			TImMultiChatMemberInfoEx ins = new TImMultiChatMemberInfoEx();
			for (int i=0; i<batchMsgs.length(); i++) {
				JSONObject msg = batchMsgs.getJSONObject(i);
				TImMultiChatMemberInfoEx memberInfo = ins.fromJson(msg.getString("tInfo"));
				// The event id is matched against MsgType ordinals in classify: 0 is a member add
				// and 6 is a roster member add. An id outside 0 to 6 is dropped.
				int msgId = msg.getInt("emEventId");

				msgMan.classify(msgId, memberInfo);
			}

			// A JSON error on any entry jumps to the catch before this call, so entries already
			// classified in that batch are not applied.
			msgMan.deal();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			lockForChatroom.unlock();
		}
	}

	/**
	 * Builds a local prompt entry for a room: marked read and sent, stamped with local and server
	 * time, and using the room id as both message number and sender. The sender name is the
	 * current user's nickname. Callers reset read to false when the room's chat window is not
	 * open.
	 */
	private static HistoryMessage createPrompt(String roomId, int type, String content) {
		HistoryMessage hiMessage = new HistoryMessage();
		hiMessage.setRead(true);
		hiMessage.setSend(true);
		hiMessage.setLocalTime(System.currentTimeMillis());
		hiMessage.setMessageTime(TruetouchGlobal.getServerTime());
		hiMessage.setContentType(type);
		hiMessage.setMessageNo(roomId);
		hiMessage.setSender(roomId);
		hiMessage.setSenderName(TruetouchApplication.getApplication().getNickname());
		hiMessage.setContent(content);

		return hiMessage;
	}
	/**
	 * For each member of one room group: adds the member to the roster, and moves them into or out
	 * of the online roster by their max state. It then updates the cached contact status when that
	 * state changed, records the creator when bOwner is set, and on bSelf shows the bottom view of
	 * the open chat window and marks the room as not exited.
	 */
	private static void parseImMulitChatAddMemberNtf(final ChatroomBatchMsgManager.GroupedMsg bm) {
		String roomId = bm.mRoomId;

		ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
		EmStateLocal localState;
		String jid;
		int count = bm.mMembers.size();
		for( int i=0; i<count; i++ ) {
			TImMultiChatMemberInfoEx member = bm.mMembers.get(i);
			jid = member.achNO;
			chatroomRoster.appenedToRoster(jid);
			// The conversion goes through the ordinal of emMaxState, so it depends on that enum's
			// declaration order rather than its names.
			EmMtOnlineState imState = EmMtOnlineState.toEmMtOnlineState(member.emMaxState.ordinal());
			localState = StatusUtil.convert2StateLocal(imState);
			if (StatusUtil.isNotOffline(localState)) {
				chatroomRoster.appenedToOnlineRoster(jid);
			} else {
				chatroomRoster.removeFromOnlineRoster(jid);
			}

			// A contact with no cached status gets a new ContactStatus; updateState is called only
			// when the converted state differs from the cached one.
			ContactStatus preStatus = ContactStateManager.getState(jid);
			if ( null == preStatus ) {
				preStatus = new ContactStatus();
				preStatus.setJid(jid);
			}
			if ( preStatus.getMaxState() != localState ) {
				preStatus.setMaxState(localState);
				preStatus.setJid(jid);
				ContactStateManager.updateState(preStatus);
			}
			if ( member.bOwner ) {
				chatroomRoster.setCreator(jid);
			}
			if ( member.bSelf ) {
				ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
				if ( null != chatActivity && chatActivity.isSameMulitChat(roomId)) {
					chatActivity.visibilityButtomView(true);
				}
				new ChatroomMembersDao().updateChatroomToExit(roomId, false);
			}
		}
	}
	/**
	 *
	 * 群成员增加通告 (RosterItem...)
	 */
	private static void parseImChatroomRosterItemsAddNtf(final ChatroomBatchMsgManager.GroupedMsg bm) {
		// Only membership changes here: numbers are appended to the roster, with no online state,
		// prompt or screen update.
		Iterator<TImMultiChatMemberInfoEx> it = bm.mMembers.iterator();
		ArrayList<String> addedItems = new ArrayList<String>();
		while(it.hasNext()) {
			addedItems.add(it.next().achNO);
		}

		new ChatroomRoster(bm.mRoomId).appenedToRoster(addedItems);
	}

	/**
	 *
	 * 群成员增加通告
	 */
	private static void parseImChatroomMemberAddNtf(final ChatroomBatchMsgManager.GroupedMsg bm) {
		// Builds one prompt naming all added members. Each name comes from MemberInfoDao when the
		// number is known, else from ContactManger. For members A and B the buffer becomes "A,B,"
		// and then "A,B" once the trailing comma is cut, followed by the addroom_info text.
		final String roomId = bm.mRoomId;

		MemberInfoDao mid = new MemberInfoDao();
		final StringBuffer msgBuff = new StringBuffer();
		Iterator<TImMultiChatMemberInfoEx> it = bm.mMembers.iterator();
		String jid;
		while(it.hasNext()) {
			jid = it.next().achNO;
			if (mid.queryByJid(jid) == null) {
				msgBuff.append(ContactManger.getContactName(jid) + ",");
			} else {
				msgBuff.append(mid.queryByJid(jid).getDisplayName() + ",");
			}
		}

		// Every GroupedMsg is created with one member, so the buffer is never empty when its last
		// character is deleted.
		msgBuff.deleteCharAt(msgBuff.length()-1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HistoryMessage hiMessage = createPrompt(roomId, EmHisMessageType.Chatroom_Invited.getValue(),  String.valueOf(msgBuff) + TruetouchApplication.getApplication().getString(R.string.addroom_info));
				ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
				if ( null != chatActivity && chatActivity.isSameMulitChat(roomId)) {
					// The saved id is cast to int; only a value of 0 or more is stored on the
					// message before it is shown in the open window.
					long id = (int) HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
					if ((int) id > -1) {
						hiMessage.set_id((int) id);
					}
					chatActivity.refreshHistoryMessageSuccess(roomId, hiMessage);
				} else{
					// With no open window for this room, the prompt is stored unread, so it counts
					// as a new message.
					hiMessage.setRead(false);
					HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
				}
			}
		}).start();
	}

	/**
	 *
	 * 多人聊天室成员状态改变通告
	 */
	private static void parseImMulitChatMemberStatusChangeNtf(final ChatroomBatchMsgManager.GroupedMsg bm){
		// Only online presence changes: members flagged bSelf are skipped, and the others move
		// into or out of the online roster. Unlike the member-add handler, the cached contact
		// status is not updated here.
		ChatroomRoster chatroomRoster = new ChatroomRoster(bm.mRoomId);
		EmStateLocal localState;
		int count = bm.mMembers.size();
		for( int i=0; i<count; i++ ) {
			TImMultiChatMemberInfoEx member = bm.mMembers.get(i);
			if ( member.bSelf ) {
				continue;
			}
			String achNO = member.achNO;
			EmMtOnlineState imState = EmMtOnlineState.toEmMtOnlineState(member.emMaxState.ordinal());
			localState = StatusUtil.convert2StateLocal(imState);
			if (StatusUtil.isNotOffline(localState)) {
				chatroomRoster.appenedToOnlineRoster(member.achNO);
			} else {
				chatroomRoster.removeFromOnlineRoster(member.achNO);
			}
		}
	}


	/**
	 *
	 * 群成员移除通告
	 */
	private static void parseImChatroomRosterItemsDelNtf(final ChatroomBatchMsgManager.GroupedMsg bm){
		// Removes the listed numbers from the roster and online roster and updates the member
		// screens. It then stores a quit prompt whose names are joined in the same way as in the
		// member-add prompt. MembersUI is found anywhere in the activity stack, while
		// ChatroomDetailsUI is updated only when it is in front.
		final String roomId = bm.mRoomId;

		ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
		ArrayList<String> deletedItems = new ArrayList<String>();
		MemberInfoDao mid = new MemberInfoDao();
		final StringBuffer msgBuff = new StringBuffer();
		String msg;
		Iterator<TImMultiChatMemberInfoEx> it = bm.mMembers.iterator();
		String jid;
		while(it.hasNext()) {
			jid = it.next().achNO;
			deletedItems.add(jid);
			if (mid.queryByJid(jid) == null) {
				msg = ContactManger.getContactName(jid);
			} else {
				msg = mid.queryByJid(jid).getDisplayName();
			}
			msgBuff.append(msg + ",");
		}

		msgBuff.deleteCharAt(msgBuff.length()-1);
		chatroomRoster.removeFromRoster(deletedItems);
		chatroomRoster.removeFromOnlineRoster(deletedItems);
		MembersUI membersUI = (MembersUI)AppGlobal.getActivity(MembersUI.class);
		if ( null != membersUI ) {
			membersUI.delFromGirdList(deletedItems);
		}
		FragmentActivity currActivity = AppGlobal.getCurrActivity();
		if ( currActivity instanceof ChatroomDetailsUI ) {
			((ChatroomDetailsUI)currActivity).delFromGirdList(deletedItems);
		}

		new Thread(new Runnable() {
			@Override
			public void run() {

				HistoryMessage hiMessage = createPrompt(roomId, EmHisMessageType.Chatroom_Quited.getValue(), String.valueOf(msgBuff) + TruetouchApplication.getApplication().getString(R.string.leaveroom_info));
				ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
				if ( null != chatActivity && chatActivity.isSameMulitChat(roomId)) {
					long id = (int) HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
					if ((int) id > -1) {
						hiMessage.set_id((int) id);
					}
					chatActivity.refreshHistoryMessageSuccess(roomId, hiMessage);
				} else{
					hiMessage.setRead(false);
					HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
				}

			}
		}).start();

	}


	/**
	 *
	 * 群成员离开通告
	 */
	private static void parseImMulitChatMemberLeave(final ChatroomBatchMsgManager.GroupedMsg bm) {
		// If any member of the group is the current user, the whole room is torn down with
		// destroyChatroomHandle(roomId, false). Otherwise, in a non-persistent room, the others
		// are removed from the roster, and a front members or details screen showing the same room
		// drops them. In a persistent room nothing changes here.
		String roomId = bm.mRoomId;

		ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
		ArrayList<String> deletedItems = new ArrayList<String>();
		Iterator<TImMultiChatMemberInfoEx> it = bm.mMembers.iterator();
		String jid;
		boolean isSelf = false;
		while(it.hasNext()) {
			TImMultiChatMemberInfoEx memberInfo = it.next();
			if ( memberInfo.bSelf ) {
				isSelf = true;
			}

			jid = memberInfo.achNO;
			deletedItems.add(jid);
		}

		if ( isSelf ) {
			ChatroomManager.destroyChatroomHandle(roomId, false);
		} else if ( !chatroomRoster.isPersistent() ) {
			chatroomRoster.removeFromRoster(deletedItems);

			FragmentActivity currActivity = AppGlobal.getCurrActivity();
			if ( currActivity instanceof MembersUI ) {
				if ( ((MembersUI)currActivity).isSameChatroom(roomId) ) {
					((MembersUI)currActivity).delFromGirdList(deletedItems);
				}
			} else if ( currActivity instanceof ChatroomDetailsUI ) {
				if ( ((ChatroomDetailsUI)currActivity).isSameChatroom(roomId) ) {
					((ChatroomDetailsUI)currActivity).delFromGirdList(deletedItems);
				}
			}
		}
	}


	/**
	 *
	 * 多人聊天室删除成员通告
	 */
	public static void parseImMulitChatDelMemberNtf(final ChatroomBatchMsgManager.GroupedMsg bm){
		// Called from the batch dispatch under the lock. When the current user is among those
		// removed, the room is marked exited, a toast names the group type and name, and the
		// detail screens are closed. Otherwise the front screen drops the members and a quit
		// prompt is stored. Both paths remove the numbers from the roster and online roster, then
		// refresh the list or notify ChatroomManager.
		final String roomId = bm.mRoomId;

		ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
		ArrayList<String> deletedItems = new ArrayList<String>();
		MemberInfoDao mid = new MemberInfoDao();
		final StringBuffer msgBuff = new StringBuffer();
		String msg;
		boolean isSelf = false;
		Iterator<TImMultiChatMemberInfoEx> it = bm.mMembers.iterator();
		String jid;
		while(it.hasNext()) {
			TImMultiChatMemberInfoEx memberInfo = it.next();
			if ( memberInfo.bSelf ) {
				isSelf = true;
			}
			jid = memberInfo.achNO;
			deletedItems.add(jid);
			if (mid.queryByJid(jid) == null) {
				msg = ContactManger.getContactName(jid);
			} else {
				msg = mid.queryByJid(jid).getDisplayName();
			}
			msgBuff.append(msg + ",");
		}

		msgBuff.deleteCharAt(msgBuff.length()-1);
		// The exit flag and toast need a room id; the toast also needs an existing database row to
		// get the group type and name.
		if ( isSelf && !StringUtils.isNull(roomId)) {
			ChatroomMembersDao chatroomMembersDao = new ChatroomMembersDao();
			chatroomMembersDao.updateChatroomToExit(roomId, true);
			ChatroomMembers chatroomMembers = chatroomMembersDao.queryChatroomByRoomId(roomId);
			if (null != chatroomMembers) {
			String groupType;
			if (chatroomMembers.isPersistent()) {
				groupType = TruetouchApplication.getContext().getString(R.string.persistent_group);
			} else {
				groupType = TruetouchApplication.getContext().getString(R.string.temporary_group);
			}
			String groupName = chatroomMembers.getChatName();
			PcToastUtil.Instance().showCustomShortToast(TruetouchApplication.getContext().getString(R.string.leaveroom_info_self_arg2, groupType, groupName));
			}

		}

		chatroomRoster.removeFromRoster(deletedItems);
		chatroomRoster.removeFromOnlineRoster(deletedItems);
		if ( isSelf ) {
			ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI)AppGlobal.getActivity(ChatroomDetailsUI.class);
			// The invite and members screens are closed only when a details screen exists; without
			// one, neither is looked up.
			if (null != chatroomDetailsUI) {
				InviteContactUI inviteContactUI = (InviteContactUI)AppGlobal.getActivity(InviteContactUI.class);
				if (null != inviteContactUI) {
					inviteContactUI.finish();
				}
				MembersUI membersUI = (MembersUI)AppGlobal.getActivity(MembersUI.class);
				if ( null != membersUI) {
					membersUI.finish();
				}
				chatroomDetailsUI.finish();
			}
		} else {
			FragmentActivity currActivity = AppGlobal.getCurrActivity();
			if ( currActivity instanceof ChatroomDetailsUI ) {
				((ChatroomDetailsUI)currActivity).delFromGirdList(deletedItems);
			} else if ( currActivity instanceof MembersUI ) {
				((MembersUI)currActivity).delFromGirdList(deletedItems);
			}
		}
		if ( !isSelf ) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HistoryMessage hiMessage = createPrompt(roomId, EmHisMessageType.Chatroom_Quited.getValue(), String.valueOf(msgBuff)+ TruetouchApplication.getApplication().getString(R.string.leaveroom_info));
					ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
					if ( null != chatActivity && chatActivity.isSameMulitChat(roomId)) {
						long id = (int) HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
						if ((int) id > -1) {
							hiMessage.set_id((int) id);
						}
						chatActivity.refreshHistoryMessageSuccess(roomId, hiMessage);
					} else{
						hiMessage.setRead(false);
						HistoryMessageManager.saveHisMessageToDB(roomId, hiMessage, EmHistoryType.chatRoom);
					}
				}
			}).start();
		}
		if ( isSelf ) {
			ChatroomManager.refreshChatroomListView();
		}  else {
		    ChatroomManager.notifyDataSetChanged();
        }
	}

	/**
	 *
	 * 从多人聊天室删除成员应答
	 */
	public static void parseImMulitChatDelMemberRsp(final JSONObject jsonBodyObj){
		// Runs on the caller's thread under the lock. Only the first listed number is handled, and
		// it counts as self when its moid matches the current user. For self, the room is marked
		// exited, its screens are closed, its history cleared and the list refreshed. For another
		// member, that member is removed from the roster and from the front member screen.
		try {
			lockForChatroom.lock();

			// 返回数据参数封装
			JSONObject jsonAssObj = jsonBodyObj.getJSONObject("AssParam");
			if ( null == jsonAssObj ) {
				return;
			}

			Gson gson = new Gson();
			TImMultiChatMemberInfo multiChatMemberInfo = gson.fromJson(jsonBodyObj.getString("AssParam"), TImMultiChatMemberInfo.class);

			String roomId = "";
			if (null != multiChatMemberInfo && null != multiChatMemberInfo.tRoomId) {
				roomId = multiChatMemberInfo.tRoomId.achRoomId;
			}
			String jid = "";
			// Only atArray[0] is read; an empty array throws and the catch logs it, leaving jid
			// empty is not reached.
			if (null != multiChatMemberInfo && null != multiChatMemberInfo.tNOList && null != multiChatMemberInfo.tNOList.atArray[0]) {
				jid = multiChatMemberInfo.tNOList.atArray[0].achNO;
			}
            boolean isSelf = ContactManger.isSelf(Jid2MoidManager.jid2Moid(jid));
			if ( isSelf && !StringUtils.isNull(roomId)) {
				// The exited flag is written before the empty-value check below, so it is set even
				// when the rest of the handler returns early.
				new ChatroomMembersDao().updateChatroomToExit(roomId, true);
			}
			if (StringUtils.isNull(roomId) || StringUtils.isNull(jid)) {
				return;
			}

			ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
			chatroomRoster.contains(jid);
			chatroomRoster.removeFromRoster(jid);
			chatroomRoster.removeFromOnlineRoster(jid);

			ChatWindowActivity chatActivity = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
			if (isSelf && null != chatActivity  && chatActivity.isSameMulitChat(roomId) ) {
				chatActivity.finish();
			}

			if ( isSelf ) {
				ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI)AppGlobal.getActivity(ChatroomDetailsUI.class);
				if (null != chatroomDetailsUI) {
					InviteContactUI inviteContactUI = (InviteContactUI)AppGlobal.getActivity(InviteContactUI.class);
					if (null != inviteContactUI) {
						inviteContactUI.finish();
					}
					MembersUI membersUI = (MembersUI)AppGlobal.getActivity(MembersUI.class);
					if ( null != membersUI) {
						membersUI.finish();
					}
					chatroomDetailsUI.finish();
				}
			} else {
				FragmentActivity currActivity = AppGlobal.getCurrActivity();
				if ( currActivity instanceof ChatroomDetailsUI ) {
					((ChatroomDetailsUI)currActivity).delFromGirdList(jid);
				} else if ( currActivity instanceof MembersUI ) {
					((MembersUI)currActivity).delFromGirdList(jid);
				}
			}
			if ( isSelf ) {
				// Clears the room's stored history and refreshes the history view, so the exited
				// room leaves the message list.
				ChatroomManager.clearChatroomHismessage(roomId, true);
				SlidingMenuManager.refreshHistoryMessageView(false);
			}

			if ( isSelf ) {
				ChatroomManager.refreshChatroomListView();
			}  else {
				ChatroomManager.notifyDataSetChanged();
			}
		} catch(Exception e) {
			if ( PcLog.isPrint ) {
				Log.e("Test", "parseImMulitChatDelMemberRsp", e);
			}
		} finally {
			lockForChatroom.unlock();
		}
	}


	/**
	 *
	 * 邀请被拒绝通告
	 */
	public static void parseImDeclineNtf(final JSONObject jsonBodyObj){
		// Runs without the lock. A toast appears only when the decline reason is the persistent or
		// temporary room-count limit and the declining number has local MemberInfo; every other
		// decline is ignored. Only JSONException is caught.
		try {
			TDeclineInfo tDeclineInfo = new TDeclineInfo().fromJson(jsonBodyObj.getString("AssParam"));
			if (null == tDeclineInfo.achDeclineNO) return;
			if( tDeclineInfo.emReason == EImDeclineReason.IM_DECLINE_REASON_MAX_PERSISTENT_ROOM_COUNT
					|| tDeclineInfo.emReason == EImDeclineReason.IM_DECLINE_REASON_MAX_TEMPORARY_ROOM_COUNT ){
				MemberInfo memberInfo = new MemberInfoDao().queryByJid(tDeclineInfo.achDeclineNO);
				if (null != memberInfo) {
					PcToastUtil.Instance().showCustomShortToast(AppGlobal.getContext().getString(R.string.invite_person_failed, memberInfo.getDisplayName()));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 *
	 * 退出多人聊天室应答/退订持久群 应答
	 */
	public static void parseImMulitChatQuitRsp(final JSONObject jsonBodyObj){
		// Runs without the lock. Any parse error is swallowed, leaving errId 0 and roomId empty,
		// which still counts as failure because the room id is empty. On success the room is torn
		// down with destroyChatroomHandle(roomId, true).
		int errId = 0;
		String roomId = "";
		try {
			errId = jsonBodyObj.getJSONObject("MainParam").getInt("dwErrID");
			roomId = jsonBodyObj.getJSONObject("AssParam").getString("achRoomId");

		} catch (Exception e) {
		}
		boolean success = (0 == errId) && !StringUtils.isNull(roomId);
		if (success) {
			ChatroomManager.destroyChatroomHandle(roomId, true);
		} else {
			// A failure shows the quit-failed dialog only when a details screen for the same room
			// is in front.
			FragmentActivity currActivity = AppGlobal.getCurrActivity();
			if ( currActivity instanceof ChatroomDetailsUI ) {
				if ( ((ChatroomDetailsUI)currActivity).isSameChatroom(roomId) ) {
					((ChatroomDetailsUI)currActivity).pupErrorDialog(R.string.chatroom_quit_fail);
				}
			}
		}
	}


	/**
	 *
	 * 屏蔽多人聊天室应答
	 */
	public static void parseImScreenChatromRsp(final JSONObject jsonBodyObj){
	}

	/**
	 *
	 * 查询被屏蔽多人聊天室应答
	 */
	public static void parseImGetScreenedChatromsRsp(final JSONObject jsonBodyObj) throws JSONException{
		// Runs without the lock and passes JSONException to the caller. A non-zero error id or a
		// foreign IM handle ignores the response. Each listed room is set to no-disturbing; rooms
		// not listed are not reset here.
		JSONObject MainParam = jsonBodyObj.getJSONObject("MainParam");
		JSONObject AssParam = jsonBodyObj.getJSONObject("AssParam");

		if ( 0 != MainParam.getInt("dwErrID") ) {
			return;
		}

		if ( TruetouchGlobal.imHandle != MainParam.getInt("dwHandle") ) {
			return;
		}

		Gson gson = new Gson();
		TImScreenedChatrooms imScreenedChatrooms = gson.fromJson(AssParam.toString(), TImScreenedChatrooms.class);
		int cnt = imScreenedChatrooms.aachRoomId.length;
		for( int i=0; i<cnt; i++ ) {
			new ChatroomRoster(imScreenedChatrooms.aachRoomId[i]).setNoDisturbing(true);
		}
	}


	/**
	 *
	 * 取消屏蔽多人聊天室应答
	 */
	public static void parseImScreenChatromRRsp(final JSONObject jsonBodyObj){
	}

	/**
	 *
	 * 多人聊天室配置通告
	 */
	public static void parseImNotifyRoomConfigNtf(final JSONObject jsonBodyObj){
		// A configuration notification from the server, so rsp is false.
		parseImSetChatroom(jsonBodyObj, false);
	}


	/**
	 *
	 * 设置多人聊天室配置应答
	 */
	public static void parseImSetChatroomRsp(final JSONObject jsonBodyObj){
		// The response to our own rename request, so rsp is true.
		parseImSetChatroom(jsonBodyObj, true);
	}

	/**
	 * Runs without the lock. success is true only when both room id and name are non-empty. The
	 * name is applied only when a row exists and the name differs; in that case the database,
	 * roster, open details and chat screens, and chatroom list are all updated. The name-edit
	 * screen then receives success, and on success the message-list title is updated even if the
	 * name was unchanged.
	 */
	public static void parseImSetChatroom(final JSONObject jsonBodyObj, boolean rsp) {
		if (null == jsonBodyObj) {
			return;
		}

		try {
			// 返回数据参数封装
			JSONObject jsonAssObj = jsonBodyObj.getJSONObject("AssParam");

			if ( null == jsonAssObj ) {
				return;
			}
			boolean success = false;
			String chatroomName = jsonAssObj.getString("achChatName");
			String roomId = jsonAssObj.getJSONObject("tRoomId").getString("achRoomId");
			if (!StringUtils.isNull(roomId) && !StringUtils.isNull(chatroomName)) {
				success = true;
				ChatroomMembersDao dao = new ChatroomMembersDao();
				ChatroomMembers chatroomMembers = dao.queryChatroomByRoomId(roomId);
				//会议群的配置通告不更新群名称
				if (!rsp && chatroomMembers != null &&
						chatroomMembers.getMultiChatType() == EmMtMultiChatType.EM_MULTICHAT_CONF.ordinal()) {
					// This early return also skips the name-edit screen callback and the
					// message-list title update for a conference-room notification.
					return;
				}

				if (null != chatroomMembers && !chatroomName.equals(chatroomMembers.getChatName()) ) {
					// Re-reads achChatName, which is the same value already held in chatroomName.
					chatroomMembers.setChatName(jsonAssObj.getString("achChatName"));
					new ChatroomRoster(roomId).setRoomName(chatroomMembers.getChatName());
					dao.updateData(chatroomMembers);
					ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI)AppGlobal.getActivity(ChatroomDetailsUI.class);
					if (null != chatroomDetailsUI ) {
						chatroomDetailsUI.updateChatName(chatroomMembers.getRoomId(), chatroomName);
					}
					ChatWindowActivity chatWindowUI = (ChatWindowActivity)AppGlobal.getActivity(ChatWindowActivity.class);
					if (null != chatWindowUI ) {
						chatWindowUI.updateChatName(chatroomMembers.getRoomId(), chatroomName);
					}

					ChatroomManager.refreshChatroomListView();
				}
			}

			FragmentActivity currActivigy = AppGlobal.getCurrActivity();
			if(currActivigy instanceof  ChatroomNameEditUI) {
				((ChatroomNameEditUI)currActivigy).modifyChatroomNameSuccess(success, null);
			}
			if (success) {
				HistoryMessageManager.updateMessageListItemTitle(roomId, chatroomName);
			}
		} catch(Exception e) {
			if ( PcLog.isPrint ) {
				Log.e("Test", "parseImSetChatroomRsp", e);
			}
		}
	}


	/**
	 *
	 * 多人聊天室被销毁通告，包括 临时群 及 持久群 都被销毁
	 */
	public static void parseImMulitChatDestroyNtf(final JSONObject jsonBodyObj){
		parseImMulitChatDestroy(jsonBodyObj, true);
	}


	/**
	 *
	 * 销毁多人聊天室应答
	 */
	public static void parseImMulitChatDestroyRsp(final JSONObject jsonBodyObj){
    parseImMulitChatDestroy(jsonBodyObj, false);
  }

	/**
	 * ntf is true for the server's destroy notification and false for the response to our own
	 * destroy request. The second argument passed to destroyChatroomHandle is the inverse of ntf.
	 */
	public static void parseImMulitChatDestroy(final JSONObject jsonBodyObj, boolean ntf) {
		if (null == jsonBodyObj) {
			return;
		}

		try {
			String roomId = jsonBodyObj.getJSONObject("AssParam").getString("achRoomId");

			if ( !StringUtils.isNull(roomId)) {
				ChatroomRoster chatroomMembers = new ChatroomRoster(roomId);
				// Name and persistent flag are read before the teardown call, so the toast uses
				// the values the room had before it was destroyed.
				String chatroomName = chatroomMembers.getRoomName();
				boolean isPersistent = chatroomMembers.isPersistent();
				ChatroomManager.destroyChatroomHandle(roomId, ntf ? false : true);
				// Only a notification for a room with a known name shows the dismissal toast; our
				// own destroy request shows none.
				if (ntf && !StringUtils.isNull(chatroomName)) {	//群被解散
					String showPersistent;
					if (isPersistent) {
						showPersistent = TruetouchGlobal.getContext().getString(R.string.persistent_group);
					} else {
						showPersistent = TruetouchGlobal.getContext().getString(R.string.temporary_group);
					}
					PcToastUtil.Instance().showCustomShortToast(TruetouchGlobal.getContext().getString(R.string.creatroom_dismissinfo, showPersistent, chatroomName));
				}
			}
		} catch(Exception e) {
			if ( PcLog.isPrint ) {
				Log.e("Test", "parseImMulitChatDestroyRsp", e);
			}
		}
	}





	/**
	 * Groups one batch in two levels: one ClassifiedMsg per MsgType, in enum order, each holding
	 * one GroupedMsg per room with members in arrival order. deal then runs the types in this
	 * fixed order whatever their arrival order. For example, if a batch lists a leave (id 2)
	 * before an add (id 0) for one room, the add is handled first.
	 */
	private static class ChatroomBatchMsgManager {
		/**
		 * Ordinal positions 0 to 6 are the emEventId values accepted from the batch, so reordering
		 * these constants changes both the accepted ids and the processing order.
		 */
		private enum MsgType {
			ImMulitChatAddMemberNtf,
			ImMulitChatMemberStatusChangeNtf,
			ImMulitChatMemberLeaveNtf,
			ImMulitChatDelMemberNtf,
			ImChatroomRosterItemsAddNtf,
			ImChatroomRosterItemsDelNtf,
			ImChatroomMemberAddNtf
		}

		/**
		 * Always created with its first member, so mMembers is never empty, which the name-joining
		 * handlers rely on. mMsgId is stored, but dispatch uses the owning ClassifiedMsg's id.
		 */
		private class GroupedMsg {
			int mMsgId;
			String mRoomId;
			ArrayList<TImMultiChatMemberInfoEx> mMembers;

			public GroupedMsg(int msgId, String roomId, TImMultiChatMemberInfoEx memberInfo) {
				mMsgId = msgId;
				mRoomId = roomId;
				mMembers = new ArrayList<TImMultiChatMemberInfoEx>();
				mMembers.add(memberInfo);	
			}
			
		}
		private class ClassifiedMsg {
			int mMsgId;
			ArrayList<GroupedMsg> mGroupedMsgs;
			
			public ClassifiedMsg(int msgId) {
				mMsgId = msgId;
				mGroupedMsgs = new ArrayList<GroupedMsg>();
			}
		}

		/**
		 * Filled once in the constructor; its order sets the order in which deal processes the
		 * types.
		 */
		ArrayList<ClassifiedMsg> mBatchMsg = new ArrayList<ClassifiedMsg>();
		
		public ChatroomBatchMsgManager() {
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImMulitChatAddMemberNtf.ordinal()));
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImMulitChatMemberStatusChangeNtf.ordinal()));
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImMulitChatMemberLeaveNtf.ordinal()));
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImMulitChatDelMemberNtf.ordinal()));
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImChatroomRosterItemsAddNtf.ordinal()));
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImChatroomRosterItemsDelNtf.ordinal()));
			mBatchMsg.add(new ClassifiedMsg(MsgType.ImChatroomMemberAddNtf.ordinal()));	
		}

		private void classify(int msgId, TImMultiChatMemberInfoEx memberInfo){
			// Entries with an empty number or no room id are dropped before lookup, so every
			// grouped member has both.
			if (StringUtils.isNull(memberInfo.achNO)
					|| null == memberInfo.tRoomId || StringUtils.isNull(memberInfo.tRoomId.achRoomId)) {
				return;
			}
			
			ClassifiedMsg classifiedMsg = null;
			Iterator<ClassifiedMsg> it = mBatchMsg.iterator();
			while( it.hasNext() ) {
				ClassifiedMsg itMsg = it.next();
				// A linear search over the seven types; an id matching none of them drops the
				// entry.
				if( msgId == itMsg.mMsgId) { 
					classifiedMsg = itMsg;
					break;
				}
			}

			if ( classifiedMsg == null ) {
				return;
			}
			
			int i=0;
			ArrayList<GroupedMsg> groupedMsgs = classifiedMsg.mGroupedMsgs;
			int listSize = groupedMsgs.size();
			GroupedMsg gm;
			for(i=0; i<listSize; i++) {
				gm = groupedMsgs.get(i);
				if (memberInfo.tRoomId.achRoomId.equals(gm.mRoomId)) {
					gm.mMembers.add(memberInfo);
					break;
				}
			}

			// i equals listSize only when the loop ends without a break, meaning no group has this
			// room. With groups for R1 and R2 (listSize 2), a member of R3 leaves i at 2, so a new
			// group is added.
			if ( i == listSize ) {
				groupedMsgs.add(new GroupedMsg(msgId, memberInfo.tRoomId.achRoomId, memberInfo));
			}	
		}

		/**
		 * Dispatches every room group of each type to its handler, in list order, then refreshes
		 * the chatroom list once for the whole batch.
		 */
		public void deal() {
			Iterator<ClassifiedMsg> itClassified = mBatchMsg.iterator();
			while(itClassified.hasNext()) {
				ClassifiedMsg classifiedMsg = itClassified.next();
				Iterator<GroupedMsg> itGrouped = classifiedMsg.mGroupedMsgs.iterator();
				if(MsgType.ImMulitChatAddMemberNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImMulitChatAddMemberNtf(itGrouped.next());
					}
				} else if(MsgType.ImMulitChatMemberStatusChangeNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImMulitChatMemberStatusChangeNtf(itGrouped.next());
					}
				} else if(MsgType.ImMulitChatMemberLeaveNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImMulitChatMemberLeave(itGrouped.next());
					}
				} else if(MsgType.ImMulitChatDelMemberNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImMulitChatDelMemberNtf(itGrouped.next());
					}
				} else if(MsgType.ImChatroomRosterItemsAddNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImChatroomRosterItemsAddNtf(itGrouped.next());
					}
				} else if(MsgType.ImChatroomRosterItemsDelNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImChatroomRosterItemsDelNtf(itGrouped.next());
					}
				} else if(MsgType.ImChatroomMemberAddNtf.ordinal() == classifiedMsg.mMsgId) {
					while(itGrouped.hasNext()) {
						parseImChatroomMemberAddNtf(itGrouped.next());
					}
				}
			}
			refreshChatroom();
		}

		/**
		 * Collects every number across all groups that has no local MemberInfo, in a HashSet so
		 * each number appears once, and requests info for all of them in one call.
		 */
		private void queryStrangerInfos() {
			MemberInfoDao mid = new MemberInfoDao();
			HashSet<String> strangerIds = new HashSet<String>();
			Iterator<ClassifiedMsg> itClassified = mBatchMsg.iterator();
			while(itClassified.hasNext()) {
				Iterator<GroupedMsg> itGrouped = itClassified.next().mGroupedMsgs.iterator();
				while(itGrouped.hasNext()) {
					Iterator<TImMultiChatMemberInfoEx> itMemberInfo = itGrouped.next().mMembers.iterator();
					while(itMemberInfo.hasNext()) {
						TImMultiChatMemberInfoEx memberInfo = itMemberInfo.next();
						if (null == mid.queryByJid(memberInfo.achNO)) {
							strangerIds.add(memberInfo.achNO);
						}
					}
				}
			}

			RmtContactLibCtrl.queryUserInfos(strangerIds);
		}

		/**
		 * Gathers the distinct room ids of the batch, then posts the chatroom list refresh to the
		 * main looper, so it runs on the main thread whichever thread dealt the batch.
		 */
		private void refreshChatroom() {
			final HashSet<String> roomIds = new HashSet<String>();
			Iterator<ClassifiedMsg> itClassified = mBatchMsg.iterator();
			while(itClassified.hasNext()) {
				Iterator<GroupedMsg> itGrouped = itClassified.next().mGroupedMsgs.iterator();
				while(itGrouped.hasNext()) {
					roomIds.add(itGrouped.next().mRoomId);
				}
			}

			new Handler(Looper.getMainLooper()).post(new Runnable() {
	            @Override
	            public void run() {
	        		Iterator<String> itRoomId = roomIds.iterator();
	        		if(itRoomId.hasNext()) {
	        			
	        		}
	        		ChatroomManager.refreshChatroomListView();
	            }
	        });
		}

	}

}
