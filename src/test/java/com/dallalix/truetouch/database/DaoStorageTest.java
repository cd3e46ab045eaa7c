/*
 * Runs the app's DAOs on Robolectric's real SQLite, checking that each query selects exactly the
 * rows its name implies. The covered DAOs are login history, members and contacts keyed by moid,
 * meetings by feedback, groups read with their contacts, and chatrooms by their exit and
 * persistence flags. The last test writes a version-2 database by hand so that the next DAO call
 * must upgrade it.
 */
package com.dallalix.truetouch.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageMapDao;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The app's DAOs on the annotation ORM, on real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DaoStorageTest {

	/**
	 * The E164 number is derived from the time, so login("bob", 2000, true) gives "05122000",
	 * which is asserted below.
	 */
	private static LoginInfo login(String account, long time, boolean h323) {
		LoginInfo info = new LoginInfo();
		info.setAccount(account);
		info.setE164Number("0512" + time);
		info.setLoginTime(time);
		info.setH323(h323);
		return info;
	}

	@Test
	public void loginHistoryIsSavedQueriedUpdatedAndDeleted() {
		LoginInfoDao dao = new LoginInfoDao();
		LoginInfo first = login("alice", 1000, false);
		LoginInfo second = login("bob", 2000, true);
		// saveData returns the new row id, and the second id must exceed the first.
		assertTrue(dao.saveData(first) > 0);
		assertTrue(dao.saveData(second) > first.get_id());

		LoginInfo last = dao.lastLoginUser();
		assertEquals("bob", last.getAccount());
		assertEquals("05122000", last.getE164Number());
		assertEquals(2000, last.getLoginTime());
		assertTrue(last.isH323());
		// lastLoginInfo answers alice while lastLoginUser answers bob, so the two queries do not
		// pick the same row.
		assertEquals("alice", dao.lastLoginInfo().getAccount());

		// the login screens update the info they saved, else save it: no second row
		first.setLoginTime(3000);
		// Updating by the saved row id changes one row and adds none; alice's time 3000 now makes
		// her the latest user.
		assertEquals(1, dao.updateData(first));
		assertEquals(2, dao.queryData().size());
		assertEquals("alice", dao.lastLoginUser().getAccount());

		assertEquals(1, dao.delData(first.get_id()));
		assertNull(dao.queryByAccount("alice"));
		assertEquals("bob", dao.lastLoginUser().getAccount());
	}

	@Test
	public void membersWithoutAnE164AreEachKeptByTheirMoid() {
		MemberInfoDao dao = new MemberInfoDao();
		// moid-a is saved twice with an empty E164, so rows must be keyed by moid: three saves
		// leave two rows.
		for (String moid : new String[] { "moid-a", "moid-b", "moid-a" }) {
			MemberInfo mi = new MemberInfo();
			mi.setMoId(moid);
			mi.setE164("");
			dao.updateOrSaveData(mi);
		}
		assertEquals(2, dao.queryData().size());
		assertEquals("moid-b", dao.queryByMoId("moid-b").getMoId());
	}

	private static Meeting meeting(int id, EmParticipatResponse feedback) {
		Meeting m = new Meeting();
		m.setId(id);
		m.setSubject("meeting " + id);
		// Feedback is stored as the enum's ordinal, and the queries select on that number.
		m.setFeedbackStatus(feedback.ordinal());
		return m;
	}

	@Test
	public void meetingsAreSelectedByTheirFeedback() {
		MeetingDao dao = new MeetingDao();
		dao.saveData(Arrays.asList(meeting(11, EmParticipatResponse.emResponseNoFeedback),
				meeting(12, EmParticipatResponse.emResponseParticipant),
				meeting(13, EmParticipatResponse.emResponseReject)));

		List<Meeting> confirmed = dao.queryConfirmedMeets();
		assertEquals(1, confirmed.size());
		assertEquals(12, confirmed.get(0).getId());
		assertEquals("meeting 12", confirmed.get(0).getSubject());
		// Meeting 13, rejected, is neither confirmed nor unconfirmed, which is why the unconfirmed
		// list empties once 11 is accepted.
		assertEquals(11, dao.queryUnconfirmedMeets().get(0).getId());

		assertEquals(1, dao.updateFeedbackStatus(11, EmParticipatResponse.emResponseParticipant.ordinal()));
		assertEquals(2, dao.queryConfirmedMeets().size());
		assertTrue(dao.queryUnconfirmedMeets().isEmpty());

		// Takes the meeting id as text and reports success as a boolean; 11 and 13 remain
		// afterwards.
		assertTrue(dao.deleteByMeetingId("12"));
		assertNull(dao.queryByMeetid(12));
		assertEquals(2, dao.queryData().size());
	}

	@Test
	public void aGroupIsReadWithItsContactsAndContactsAreKeptOncePerMoid() {
		ContactGroup group = new ContactGroup();
		group.setGroupSn("2");
		group.setGroupName("friends");
		new ContactGroupDao().updateOrSaveData(group);

		ContactDao dao = new ContactDao();
		Contact c = new Contact();
		c.setMoId("moid-1");
		c.setSn("sn-1");
		c.setGroupSn("2");
		c.setRealName("Carol");
		dao.updateOrSaveData(c);
		c.setRealName("Caroline");
		// The second save with the same moid updates the name instead of adding a row.
		dao.updateOrSaveData(c);
		assertEquals(1, dao.queryData().size());

		// queryByGsn fills the group's contact list from contacts with that group sn, so it sees
		// the updated name.
		List<Contact> members = new ContactGroupDao().queryByGsn("2").getContactlist();
		assertEquals(1, members.size());
		assertEquals("Caroline", members.get(0).getRealName());

		assertTrue(dao.deleteBySn("sn-1"));
		assertFalse(dao.existsInDBByMoid("moid-1"));
		assertTrue(new ContactGroupDao().queryByGsn("2").getContactlist().isEmpty());
	}

	private static ChatroomMembers room(String id, boolean persistent) {
		ChatroomMembers room = new ChatroomMembers();
		room.setRoomId(id);
		room.setChatName("room " + id);
		room.setPersistent(persistent);
		return room;
	}

	@Test
	public void chatroomFlagsAreMatchedByTheirText() {
		ChatroomMembersDao dao = new ChatroomMembersDao();
		dao.updateOrSaveData(room("r1", true));
		dao.updateOrSaveData(room("r2", false));

		// Marks the non-persistent room r2 as exited, leaving r1 as the only valid persistent room
		// and the only name listed.
		dao.updateTmpChatroomExit();
		List<ChatroomMembers> valid = dao.queryValidPersistentChatrooms();
		assertEquals(1, valid.size());
		assertEquals("r1", valid.get(0).getRoomId());
		assertTrue(dao.queryChatroomByRoomId("r2").isExit());
		assertEquals(Arrays.asList("room r1"), dao.queryChatroomNamas());

		// Only the temporary room r2 is deleted.
		assertEquals(1, dao.deleteTmpChatroom());
		assertNull(dao.queryChatroomByRoomId("r2"));
	}

	@Test
	public void aVersion2DatabaseGainsTheMessageMapsLocalTimeOnUpgrade() {
		TTBaseApplicationImpl app = TTBaseApplicationImpl.getApplication();
		// Mode 0 is private; the table lacks the local time column, and the connection is closed
		// so the app's helper opens the file itself.
		SQLiteDatabase old = app.openOrCreateDatabase(app.getDBname(), 0, null);
		old.execSQL("CREATE TABLE historymessage_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT, type INTEGER, time INTEGER)");
		old.setVersion(2);
		old.close();

		HistoryMessageMap map = new HistoryMessageMap();
		map.setKeyword("bob");
		map.setLogcalTime(5000);
		new HistoryMessageMapDao().updateOrSaveData(map);
		// Saving and reading back 5000 works only if opening the version-2 database added the
		// local time column.
		assertEquals(5000, new HistoryMessageMapDao().queryByKeyword("bob", 0).getLogcalTime());
	}
}
