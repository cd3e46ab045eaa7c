/*
 * Calls HistoryMessageManager's static methods and reads the results back through the DAOs. A
 * per-talker HistoryMessageDao holds the messages, and a HistoryMessageMapDao row per talker and
 * history type holds the conversation. The message helper builds messages whose local time is
 * always the message time plus one. The row helper finds a conversation row by talker and by the
 * type's ordinal. From these the tests check ids, counts, times, unread numbers, the notification
 * counters, clearing, room cleanup and the failed status.
 */
package com.dallalix.truetouch.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageType;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageMapDao;
import com.dallalix.truetouch.notifications.EmNotifyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryMessageManagerTest {

	/**
	 * The local time is set one above the message time, so a map row shows which time it copied,
	 * as in 2000 against 2001.
	 */
	private static HistoryMessage message(long time, boolean isRead, EmHisMessageType type) {
		HistoryMessage m = new HistoryMessage();
		m.setSender("peer");
		m.setContent("hello " + time);
		m.setMessageTime(time);
		m.setLocalTime(time + 1);
		m.setRead(isRead);
		m.setContentType(type.getValue());
		return m;
	}

	private static HistoryMessageMap row(String talker, EmHistoryType type) {
		// The type is stored as its enum ordinal; null comes back when no row matches, which the
		// clearing tests assert.
		return new HistoryMessageMapDao().queryByKeyword(talker, type.ordinal());
	}

	@Test
	public void savingKeepsOneConversationRowPerTalkerAndTypeWithTheLastTimes() {
		long id1 = HistoryMessageManager.saveHisMessageToDB("moidA", message(1000, true, EmHisMessageType.Normal), EmHistoryType.chatP2p);
		long id2 = HistoryMessageManager.saveHisMessageToDB("moidA", message(2000, true, EmHisMessageType.Normal), EmHistoryType.chatP2p);
		// Ids must be positive and grow from one save to the next for the same talker.
		assertTrue(id1 > 0 && id2 > id1);
		// Both chatP2p messages go into moidA's own table; the count is read before the chatRoom
		// save below.
		assertEquals(2, new HistoryMessageDao("moidA").queryDataCount());
		// The same talker under chatRoom gets a second map row, which is why
		// queryHistoryMessageMaps returns 2.
		HistoryMessageManager.saveHisMessageToDB("moidA", message(500, true, EmHisMessageType.Normal), EmHistoryType.chatRoom);

		// The chatP2p row holds the times of the last saved message: 2000 and its local time 2001,
		// not 1000 and 1001.
		assertEquals(2000, row("moidA", EmHistoryType.chatP2p).getTime());
		assertEquals(2001, row("moidA", EmHistoryType.chatP2p).getLogcalTime());
		assertEquals(500, row("moidA", EmHistoryType.chatRoom).getTime());
		assertEquals(2, HistoryMessageManager.queryHistoryMessageMaps().size());
		// An empty talker is refused with -1 instead of an id.
		assertEquals(-1, HistoryMessageManager.saveHisMessageToDB("", message(1, true, EmHisMessageType.Normal), EmHistoryType.chatP2p));
	}

	@Test
	public void unreadCountsLeaveOutRoomEventsExceptForMeetingNotices() {
		HistoryMessageManager.saveHisMessageToDB("moidA", message(1, false, EmHisMessageType.Normal), EmHistoryType.chatP2p);
		HistoryMessageManager.saveHisMessageToDB("moidA", message(2, true, EmHisMessageType.Normal), EmHistoryType.chatP2p);
		HistoryMessageManager.saveHisMessageToDB("room1", message(3, false, EmHisMessageType.Normal), EmHistoryType.chatRoom);
		HistoryMessageManager.saveHisMessageToDB("room1", message(4, false, EmHisMessageType.Chatroom_Invited), EmHistoryType.chatRoom);
		HistoryMessageManager.saveHisMessageToDB("meeting", message(5, false, EmHisMessageType.Normal), EmHistoryType.meet);
		HistoryMessageManager.saveHisMessageToDB("meeting", message(6, false, EmHisMessageType.Chatroom_Created), EmHistoryType.meet);

		// room1 has two unread messages, but the Chatroom_Invited event is left out, giving 1.
		// Under meet, both unread messages count, giving 2, including the Chatroom_Created one.
		assertEquals(1, HistoryMessageManager.queryUnreadNum(EmHistoryType.chatRoom));
		assertEquals(2, HistoryMessageManager.queryUnreadNum(EmHistoryType.meet));

		HistoryMessageManager.initNotificationUnreadNum();
		android.content.Context app = TruetouchApplication.getContext();
		// The chat counter gets 2: moidA's one unread Normal message plus room1's one counted
		// message. The meeting counter takes meet's 2, and vconfResponseUnread has nothing saved,
		// so it stays 0.
		assertEquals(2, TTNotificationsManager.getNotificationNum(app, EmNotifyType.chat));
		assertEquals(2, TTNotificationsManager.getNotificationNum(app, EmNotifyType.meeting));
		assertEquals(0, TTNotificationsManager.getNotificationNum(app, EmNotifyType.vconfResponseUnread));
	}

	@Test
	public void clearingAChatKeepsItsRowAndClearingNoticesDropsTheirs() {
		HistoryMessageManager.saveHisMessageToDB("moidA", message(1, false, EmHisMessageType.Normal), EmHistoryType.chatP2p);
		HistoryMessageManager.saveHisMessageToDB("meeting", message(2, false, EmHisMessageType.Normal), EmHistoryType.meet);

		// Both calls pass true and both empty their message tables. The chat keeps its map row,
		// still at time 1, while the meet row is removed.
		HistoryMessageManager.clearHistoryMessage("moidA", EmHistoryType.chatP2p, true);
		HistoryMessageManager.clearHistoryMessage("meeting", EmHistoryType.meet, true);

		assertEquals(0, new HistoryMessageDao("moidA").queryDataCount());
		assertEquals(1, row("moidA", EmHistoryType.chatP2p).getTime());
		assertEquals(0, new HistoryMessageDao("meeting").queryDataCount());
		assertNull(row("meeting", EmHistoryType.meet));
	}

	@Test
	public void aLeftRoomWithOnlyRoomEventsLeavesTheList() {
		HistoryMessageManager.saveHisMessageToDB("room1", message(1, true, EmHisMessageType.Chatroom_Created), EmHistoryType.chatRoom);
		HistoryMessageManager.saveHisMessageToDB("room2", message(2, true, EmHisMessageType.Chatroom_Created), EmHistoryType.chatRoom);
		HistoryMessageManager.saveHisMessageToDB("room2", message(3, true, EmHisMessageType.Normal), EmHistoryType.chatRoom);

		// room1 holds nothing but a room event, so its row and messages go. room2 keeps its row,
		// whose time 3 comes from the Normal message, and keeps both messages.
		HistoryMessageManager.cleanCharroomHistoryMessageFromInvalidChatmessage("room1", false);
		HistoryMessageManager.cleanCharroomHistoryMessageFromInvalidChatmessage("room2", false);

		assertNull(row("room1", EmHistoryType.chatRoom));
		assertEquals(0, new HistoryMessageDao("room1").queryDataCount());
		assertEquals(3, row("room2", EmHistoryType.chatRoom).getTime());
		assertEquals(2, new HistoryMessageDao("room2").queryDataCount());
	}

	@Test
	public void sendingMessagesTurnFailedWhenTheConnectionGoes() {
		HistoryMessage sending = message(1, true, EmHisMessageType.Normal);
		// The status is stored as the enum ordinal; after updateHistoryMessageStatusToFailed the
		// last message in moidA's table must read failed.
		sending.setMessageStatus(com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus.sending.ordinal());
		HistoryMessageManager.saveHisMessageToDB("moidA", sending, EmHistoryType.chatP2p);

		HistoryMessageManager.updateHistoryMessageStatusToFailed();

		assertEquals(com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus.failed.ordinal(),
				new HistoryMessageDao("moidA").queryDataLastMsg().getMessageStatus());
	}
}
