/*
 * Static helpers for group chats. They keep two JSON lists in the default SharedPreferences using
 * Gson, convert between room ids and room numbers by adding or removing the "@TT@Chatroom" suffix,
 * and forward refresh calls to the MainChatroom screen when it exists. They also tear down a room.
 * delChatroom clears the room's history and closes its chat and details screens, deletes its
 * ChatroomMembers row, then removes it from the list. destroyChatroomHandle instead keeps the row,
 * marks it exited, closes or trims the related screens, and refreshes the message and group lists.
 * clearChatroomHismessage and delChatroom are synchronized on the class, and delChatroom calls the
 * former while already holding that lock.
 */
package com.dallalix.truetouch.chatroom.manager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.bean.TPersistentChatroomList;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.constant.MultichatConstant;
import com.dallalix.truetouch.chatroom.controller.ChatroomDetailsUI;
import com.dallalix.truetouch.chatroom.controller.MembersUI;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageMapDao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainChatroom;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 群组相关的工具类
 */
public class ChatroomManager {
	
	public static final String KEY_PERSISTENTCHATROOMS = "ImPersistentChatroomsNtf";
	public static final String KEY_PRELOGIN_CHATROOMS = "PRELOGIN_CHATROOMS";
	
	public static final int MAX_GROUP_MEMBER = 192;		// 普通群组的最大成员数
	
	/**
	 * im 多点可用标志
	 */
	public static boolean isImChatroomServiceAvailableNotify;
	
	/**
	 * 永久多点表
	 * @return
	 */
	public static List<TPersistentChatroomList> persistentChatrooms() {

		List<TPersistentChatroomList> mChatrooms = null;
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TruetouchGlobal.getContext());
			// Any parse or preference failure is caught, leaving mChatrooms null, so callers must
			// check for null.
			mChatrooms = new Gson().fromJson(prefs.getString(KEY_PERSISTENTCHATROOMS, ""), new TypeToken<List<TPersistentChatroomList>>() {}.getType());
		} catch (Exception e) {
			if (PcLog.isPrint) {
				// The exception is logged only when PcLog.isPrint is set; otherwise it is dropped
				// silently.
				Log.e("Test", "persistentChatrooms", e);
			}
		}
		return mChatrooms;
	}

	public static void savePersistentChatroomsBind(TPersistentChatroomList persistentChatroomList) {
		
		if (persistentChatroomList != null) {
			
			// This is a read-modify-write of the whole stored list. No duplicate check is made, so
			// saving the same room twice stores two entries.
			List<TPersistentChatroomList> mChatrooms = persistentChatrooms();
			if (mChatrooms == null) {
				mChatrooms = new ArrayList<TPersistentChatroomList>();
			}
			mChatrooms.add(persistentChatroomList);
			
			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TruetouchGlobal.getContext());
				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putString(KEY_PERSISTENTCHATROOMS, new Gson().toJson(mChatrooms));
				// commit writes synchronously, and any exception during the write is ignored.
				prefsEditor.commit();
			} catch (Exception e) {
			}
		}
	}

	public static void removePersistentChatrooms() {
		
		try {
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TruetouchGlobal.getContext());
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(KEY_PERSISTENTCHATROOMS, "");
			// The remove is recorded after the putString on the same key in the same editor. After
			// commit the key is absent and reads fall back to the "" default.
			edit.remove(KEY_PERSISTENTCHATROOMS);
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 读取登录前保存的群组列表
	 * 
	 * @return
	 */
	public static List<ChatroomMembers> perLoginChatrooms() {
		
		List<ChatroomMembers> mChatrooms = null;
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TruetouchGlobal.getContext());
			// This mirrors persistentChatrooms, but failures are swallowed without logging and the
			// result is null.
			mChatrooms = new Gson().fromJson(prefs.getString(KEY_PRELOGIN_CHATROOMS, ""), new TypeToken<List<ChatroomMembers>>() {}.getType());
		} catch (Exception e) {
		}
		return mChatrooms;
	}
	
	public static void savePerLogChatroomsBind(List<ChatroomMembers> persistentChatroomList) {
		
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TruetouchGlobal.getContext());
			SharedPreferences.Editor prefsEditor = prefs.edit();
			// Unlike savePersistentChatroomsBind, this replaces the whole stored list rather than
			// appending to it.
			prefsEditor.putString(KEY_PRELOGIN_CHATROOMS, new Gson().toJson(persistentChatroomList));
			prefsEditor.commit();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 当前账户是否是创建者
	 * 
	 * @param creator
	 * @return
	 */
	public static boolean isCreator(String creator) {
		
		boolean bre = false;
		if (!StringUtils.isNull(creator)) {
			try {
				// Any exception while getting the login jid leaves the result false, as does a
				// null or empty creator.
				bre = StringUtils.isEquals(creator, TruetouchApplication.getApplication().getLoginJid());
			} catch (Exception e) {
			}
		}
		return bre;
	}
	
	public static boolean isChatRoomNo(String roomno){
		if(StringUtils.isNull(roomno)){
			return false;
		}
		// For example, "abc@TT@Chatroom" gives true, while "abc" or null gives false.
		return roomno.endsWith("@TT@Chatroom");
	}
	
	public static String chatRoomNoToRoomId(String roomno) {
		if (!StringUtils.isNull(roomno) && roomno.endsWith("@TT@Chatroom")) {
			// lastIndexOf removes only the final suffix. For example, "123@TT@Chatroom" becomes
			// "123". Values without the suffix, including null, come back unchanged.
			int i = roomno.lastIndexOf("@TT@Chatroom");
			roomno = roomno.substring(0, i);
		}
		return roomno;
	}
	public static String createChatRoomNo(String roomid) {
		// This is idempotent. "123" becomes "123@TT@Chatroom", and an already suffixed or null
		// value is returned as is.
		if (!StringUtils.isNull(roomid) && !roomid.endsWith("@TT@Chatroom")) {
			roomid = roomid + "@TT@Chatroom";
		}
		return roomid;
	}
	
	/** 刷新群组列表 */
	public static void refreshChatroomListView(){
		// When the MainChatroom screen has not been created, SlidingMenuManager gives null and
		// nothing is refreshed. The same holds for the two methods below.
		MainChatroom mainChatroom = SlidingMenuManager.getMainChatroom();
		if(mainChatroom != null){
			mainChatroom.refreshView();
		}
	}
	
	/** 通知数据改变  */
	public static void notifyDataSetChanged(){
		MainChatroom mainChatroom = SlidingMenuManager.getMainChatroom();
		if(mainChatroom != null){
			mainChatroom.notifyDataSetChanged();
		}
	}
	
	/** 重置群组在线人数 */
	public static void resetOnlineNumForChatrromListView(String chatroomId){
		
		MainChatroom mainChatroom = SlidingMenuManager.getMainChatroom();
		if(mainChatroom != null){
			mainChatroom.resetOnlineNum(chatroomId);
		}
	}

	/**
	 * 在ChatroomMembers表中将该群组标记为已退出
	 * @param chatroomId
	 */
	public static void updateChatroomMemberToExit(String chatroomId) {

		if (!StringUtils.isNull(chatroomId)) {
			
			ChatroomMembersDao daoChatroomMembers = new ChatroomMembersDao();
			// The room is only updated when its row exists; no row is inserted.
			ChatroomMembers chatroomMember = daoChatroomMembers.queryChatroomByRoomId(chatroomId);
			if (chatroomMember != null) {
				
				chatroomMember.setExit(true);
				// The whole object is written back with isExit set, instead of a column-only
				// update like ChatroomMembersDao.updateChatroomToExit.
				daoChatroomMembers.updateData(chatroomMember);
			}
		}
	}

	/**
	 * 清空群组聊天记录
	 * 
	 * @param roomid 群组标识
	 * @param clearChatWin true:同时关闭聊天窗口和群详情界面
	 */
	public static synchronized void clearChatroomHismessage(final String roomid, boolean clearChatWin) {
		if (!StringUtils.isNull(roomid)) {
			// 清除对话列表中消息的映射
			HistoryMessageMapDao dao = new HistoryMessageMapDao();
			// History rows are keyed by the roomNo2Roomid form, while open screens are compared
			// below using the roomId2RoomNo form.
			dao.del(MultichatConstant.roomNo2Roomid(roomid), EmHistoryType.chatRoom.ordinal());
			// 清除历史消息
			new HistoryMessageDao(MultichatConstant.roomNo2Roomid(roomid)).cleanupData();

			// 如果群的聊天窗口打开就清空消息
			ChatWindowActivity chatWindowActivity = (ChatWindowActivity) AppGlobal.getActivity(ChatWindowActivity.class);
			if (chatWindowActivity != null && chatWindowActivity.isSameTalker(MultichatConstant.roomId2RoomNo(roomid))) {
				// Messages are cleared before the window may be popped, so the screen is emptied
				// even when it stays open.
				chatWindowActivity.clearMessage();
				if (clearChatWin) {
					//关闭聊天窗口
					PcAppStackManager.Instance().popActivity(chatWindowActivity);
				}
			}

			// The details screen is closed only when clearChatWin is set and it shows the same
			// room.
			if (clearChatWin) {
				//关闭群详情UI
				ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI)AppGlobal.getActivity(ChatroomDetailsUI.class);
				if (chatroomDetailsUI != null && chatroomDetailsUI.isSameChatroom(MultichatConstant.roomId2RoomNo(roomid))) {
					PcAppStackManager.Instance().popActivity(chatroomDetailsUI);
				}
			}
		}
	}
	
	/**
	 * 删除群组（同时删除: 聊天信息、群组数据库记录，以及对话列表信息）
	 * 
	 * @param roomid
	 */
	public static synchronized void delChatroom(final String roomid) {
		if (!StringUtils.isNull(roomid)) {
			// Passing true also closes the room's chat window and details screen before the row is
			// deleted.
			clearChatroomHismessage(roomid,true);

			// 更新数据库
			ChatroomMembersDao roomsDao = new ChatroomMembersDao();
			// ChatroomMembersDao.delete applies roomNo2Roomid itself, so roomid is passed
			// unchanged here.
			roomsDao.delete(roomid);

			// 刷新群组列表
			MainChatroom mainChatroom = SlidingMenuManager.getMainChatroom();
			if(mainChatroom != null){
				// The list item is removed using the raw roomid, not the converted form.
				mainChatroom.deleteItem(roomid);
			}
		}
	}
	
	/**
	 * 打开群组详情
	 * 
	 * @param roomid
	 * @param roomName
	 */
	public static void openChatroomDetails(String roomid, String roomName) {
		
		if(!StringUtils.isNull(roomid)){
			Bundle b = new Bundle();
			b.putString("roomId", roomid);
			b.putString("roomName", roomName);
			// The screen is opened from the current activity, with the room id and name passed
			// under the keys "roomId" and "roomName".
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(), ChatroomDetailsUI.class, b);
		}
	}
	
	/**
	 * 打开群组成员
	 * 
	 * @param roomid
	 */
	public static void openChatroomMembers(String roomid) {
		
		if(!StringUtils.isNull(roomid)){
			Bundle b = new Bundle();
			b.putString("roomId", roomid);
			ActivityUtils.openActivity(AppGlobal.getCurrActivity(), MembersUI.class, b);
		}
	}

	/**
	 * 因为删除群或移出群，需要 销毁掉群相关的操作
	 *
	 * 1.如果该群 打开了 ChatroomDetailsUI  关闭页面
	 * 2.如果该群 打开了 InviteContactUI     关闭页面
	 * 3.如果该群 打开了 MembersUI           关闭页面
	 * 4.如果该群 打开了 ChatWindowActivity  关闭页面（会议群组只隐藏底部栏）
	 * 5.判断群的类型
	 * 6.删除群的历史聊天消息
	 * 7.刷新聊天消息界面
	 * 8.群名单列表
	 *
	 * @param roomid
	 * @param clearChatHistory 是否清除群组的历史聊天消息
	 */
	public static void destroyChatroomHandle(String roomid, boolean clearChatHistory){

		if(!StringUtils.isNull(roomid)){

			// 8.群名单列表
			ChatroomRoster chatroomRoster = new ChatroomRoster(roomid);
			// The roster is cleaned first, whatever the room type.
			chatroomRoster.clean();
			
			// 5.判断群的类型
			boolean isConfChatrromMembers = false;
			// The room type is read before the row is marked exited. A missing row counts as a
			// non-conference room.
			ChatroomMembers ms = new ChatroomMembersDao().queryChatroomByRoomId(roomid);
			if(ms != null){
				isConfChatrromMembers = (ms.getMultiChatType() == EmMtMultiChatType.EM_MULTICHAT_CONF.ordinal());
			}

			// 1.如果该群 打开了 ChatroomDetailsUI  关闭页面
			ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI) AppGlobal.getActivity(ChatroomDetailsUI.class);
			// The invite and members screens are closed only while a details screen for the same
			// room is open; otherwise they stay open.
			if(chatroomDetailsUI != null && chatroomDetailsUI.isSameChatroom(roomid)){

				// 2.如果该群 打开了 InviteContactUI     关闭页面
				InviteContactUI inviteContactUI = (InviteContactUI) AppGlobal.getActivity(InviteContactUI.class);
				if(inviteContactUI != null && inviteContactUI.isSameChatroom(roomid)){
					inviteContactUI.finish();
				}

				// 3.如果该群 打开了 MembersUI           关闭页面
				MembersUI membersUI = (MembersUI) AppGlobal.getActivity(MembersUI.class);
				if(membersUI != null && membersUI.isSameChatroom(roomid)){
					membersUI.finish();
				}

				chatroomDetailsUI.finish();
			}

			// 4.如果该群 打开了 ChatWindowActivity  关闭页面
			ChatWindowActivity chatWindowActivity = (ChatWindowActivity) AppGlobal.getActivity(ChatWindowActivity.class);
			if(chatWindowActivity != null && chatWindowActivity.isSameMulitChat(roomid)){

				// Conference rooms keep their chat window and only hide its bottom view. Other
				// room types close the window.
				if(isConfChatrromMembers){
					chatWindowActivity.visibilityButtomView(false);
				}else {
					chatWindowActivity.finish();
				}
			}

			// 将该群组标记为已退出
			updateChatroomMemberToExit(roomid);

			// 6.删除群的历史聊天消息
			if (clearChatHistory && !isConfChatrromMembers) {

				// 清除对话列表中消息的映射
				HistoryMessageMapDao daoHistorySession = new HistoryMessageMapDao();
				// History is deleted outright only for non-conference rooms, and only when
				// clearChatHistory is true. The roomid is used as given, without roomNo2Roomid.
				daoHistorySession.del(roomid, EmHistoryType.chatRoom.ordinal());

				// 清除历史消息
				new HistoryMessageDao(roomid).cleanupData();

			}else {

				// This branch is reached for conference rooms, or whenever clearChatHistory is
				// false. It hands the room to HistoryMessageManager with false.
				HistoryMessageManager.cleanCharroomHistoryMessageFromInvalidChatmessage(roomid, false);
			}

			// 7.刷新聊天消息界面
			MainMessage mainMessage = SlidingMenuManager.getMainMessage();
			if(mainMessage != null){
				// Both lists are refreshed last, so they see the exited flag and the history
				// changes made above.
				mainMessage.refreshView(false);
			}

			// 刷新群组列表
			refreshChatroomListView();
		}
	}
}
