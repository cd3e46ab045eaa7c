package com.dallalix.truetouch.main.manager;

import android.content.Context;

import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageMapDao;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史消息: every conversation (a talker's chat, a chat room, the meeting notices, the conference
 * records) keeps its messages in its own table (HistoryMessageDao) and one row in the list of
 * conversations (HistoryMessageMap: keyword = talker, type = EmHistoryType ordinal, times of the
 * last message). The message list of the main screen is built from those rows.
 */
public class HistoryMessageManager {

	/**
	 * Saves the message in the talker's table and brings the talker's row of the conversation
	 * list to the message's times. Returns the message's id, -1 when it was not saved.
	 */
	public static synchronized long saveHisMessageToDB(String talker, HistoryMessage hisMessage, EmHistoryType type) {
		if (StringUtils.isNull(talker) || hisMessage == null || type == null) {
			return -1;
		}
		long id = new HistoryMessageDao(talker).saveData(hisMessage);
		if (id > -1) {
			HistoryMessageMap map = new HistoryMessageMap();
			map.setKeyword(talker);
			map.setType(type.ordinal());
			map.setTime(hisMessage.getMessageTime());
			map.setLogcalTime(hisMessage.getLocalTime());
			new HistoryMessageMapDao().updateOrSaveData(map);
		}
		return id;
	}

	/** The conversations of the given types (all types when none is given). */
	public static List<HistoryMessageMap> queryHistoryMessageMaps(EmHistoryType... types) {
		List<HistoryMessageMap> result = new ArrayList<HistoryMessageMap>();
		List<HistoryMessageMap> maps = new HistoryMessageMapDao().queryData();
		if (maps == null) {
			return result;
		}
		for (HistoryMessageMap map : maps) {
			if (map == null || StringUtils.isNull(map.getKeyword())) {
				continue;
			}
			if (types == null || types.length == 0) {
				result.add(map);
				continue;
			}
			for (EmHistoryType type : types) {
				if (map.getType() == type.ordinal()) {
					result.add(map);
					break;
				}
			}
		}
		return result;
	}

	/** Unread messages of the conversations of one type (meeting notices and records count all). */
	public static int queryUnreadNum(EmHistoryType type) {
		int num = 0;
		for (HistoryMessageMap map : queryHistoryMessageMaps(type)) {
			num += new HistoryMessageDao(map.getKeyword()).queryDataUnreadNumFromNormalMessage(type);
		}
		return num;
	}

	/**
	 * After login the unread counts (chat, meeting notices, missed conference calls) are set from
	 * the stored messages.
	 */
	public static void initNotificationUnreadNum() {
		Context context = TruetouchApplication.getContext();
		int chatNum = queryUnreadNum(EmHistoryType.chatP2p) + queryUnreadNum(EmHistoryType.chatRoom);
		TTNotificationsManager.updateNotificationNum(context, EmNotifyType.chat, chatNum, true);
		TTNotificationsManager.updateNotificationNum(context, EmNotifyType.meeting, queryUnreadNum(EmHistoryType.meet), true);
		TTNotificationsManager.updateNotificationNum(context, EmNotifyType.vconfResponseUnread,
				queryUnreadNum(EmHistoryType.vconference), true);
		SlidingMenuManager.updateShowUnreadMessagew();
	}

	/** Messages still being sent when the connection went are marked failed. */
	public static void updateHistoryMessageStatusToFailed() {
		for (HistoryMessageMap map : queryHistoryMessageMaps(EmHistoryType.chatP2p, EmHistoryType.chatRoom)) {
			new HistoryMessageDao(map.getKeyword()).updateDataStatusToToFailed();
		}
	}

	/**
	 * Deletes the talker's messages. A chat keeps its row in the conversation list (it shows
	 * empty); meeting notices and conference records leave the list, as nothing of them is left.
	 */
	public static void clearHistoryMessage(String talker, EmHistoryType type, boolean isRefreshView) {
		if (StringUtils.isNull(talker) || type == null) {
			return;
		}
		new HistoryMessageDao(talker).cleanupData();
		if (type == EmHistoryType.meet || type == EmHistoryType.vconference) {
			new HistoryMessageMapDao().del(talker, type.ordinal());
		}
		if (isRefreshView) {
			SlidingMenuManager.refreshHistoryMessageView(false);
		}
	}

	/**
	 * Deletes the messages of every conversation; with isDelSessions the conversations leave the
	 * list as well.
	 */
	public static void clearHistoryMessage(boolean isDelSessions, boolean isRefreshView) {
		HistoryMessageMapDao mapDao = new HistoryMessageMapDao();
		for (HistoryMessageMap map : queryHistoryMessageMaps()) {
			new HistoryMessageDao(map.getKeyword()).cleanupData();
			if (isDelSessions || map.getType() == EmHistoryType.meet.ordinal()
					|| map.getType() == EmHistoryType.vconference.ordinal()) {
				mapDao.del(map.getKeyword(), map.getType());
			}
		}
		Context context = TruetouchApplication.getContext();
		TTNotificationsManager.updateNotificationNum(context, EmNotifyType.chat, 0, true);
		TTNotificationsManager.updateNotificationNum(context, EmNotifyType.meeting, 0, true);
		TTNotificationsManager.updateNotificationNum(context, EmNotifyType.vconfResponseUnread, 0, true);
		TTNotificationsManager.cancelNotification(context, null, EmNotifyType.chat.getType());
		if (isRefreshView) {
			SlidingMenuManager.refreshHistoryMessageView(false);
			SlidingMenuManager.updateShowUnreadMessagew();
		}
	}

	/**
	 * A chat room left without deleting its history keeps only what was said in it: a room whose
	 * messages are all room events (created, invited, quit) is taken off the list.
	 */
	public static void cleanCharroomHistoryMessageFromInvalidChatmessage(String roomId, boolean isRefreshView) {
		if (StringUtils.isNull(roomId)) {
			return;
		}
		HistoryMessageDao dao = new HistoryMessageDao(roomId);
		List<HistoryMessage> normal = dao.queryDataFromNormalMessage();
		dao.closeDatabase(false);
		if (normal == null || normal.isEmpty()) {
			dao.cleanupData();
			new HistoryMessageMapDao().del(roomId, EmHistoryType.chatRoom.ordinal());
		}
		if (isRefreshView) {
			SlidingMenuManager.refreshHistoryMessageView(false);
		}
	}

	/** A chat room's new name, on its row of the message list. */
	public static void updateMessageListItemTitle(String roomId, String title) {
		MainMessage mainMessage = SlidingMenuManager.getMainMessage();
		if (mainMessage != null) {
			mainMessage.updateItemTitle(roomId, title);
		}
	}

	/** Shows the talker's last message on its row of the message list. */
	public static void updateMessageToMessageView(String talker, EmHistoryType type, HistoryMessage lastMessage, boolean scrollToLast) {
		MainMessage mainMessage = SlidingMenuManager.getMainMessage();
		if (mainMessage != null && lastMessage != null) {
			mainMessage.updateMessage(talker, type, lastMessage, scrollToLast);
		}
	}

	/** Once logged in to the platform, asks for the details of the people of the one-to-one chats. */
	public static void queryMemberInfoFromMainMessageListView(Context context) {
		if (context == null || !LoginPlatformStateManager.isPlatStateSuccessed()) {
			return;
		}
		List<String> moids = new ArrayList<String>();
		for (HistoryMessageMap map : queryHistoryMessageMaps(EmHistoryType.chatP2p)) {
			if (!moids.contains(map.getKeyword())) {
				moids.add(map.getKeyword());
			}
		}
		if (!moids.isEmpty()) {
			RmtContactLibCtrl.queryUserInfoReqFromThread(moids);
		}
	}
}
