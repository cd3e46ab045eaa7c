package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Rooms saved from a meeting's details are kept once per room id and read back for the meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomDaoTest {

	private static MeetingRoom room(int id, String name) {
		MeetingRoom room = new MeetingRoom();
		room.setId(id);
		room.setName(name);
		return room;
	}

	@Test
	public void roomsAreKeptByRoomIdAndReadBackInTheMeetingsOrder() {
		MeetingRoomDao dao = new MeetingRoomDao();
		dao.updateOrSaveData(Arrays.asList(room(3, "Lake"), room(7, "Hill")));
		// the same room id again is an update, not a second row
		dao.updateOrSaveData(room(7, "Hill 2"));
		assertEquals(2, dao.queryData().size());

		Meetingdetails details = new Meetingdetails();
		details.setRoomIdsStr(Arrays.asList(7, 9, 3));
		List<MeetingRoom> rooms = details.getRooms();
		assertEquals(2, rooms.size());
		assertEquals("Hill 2", rooms.get(0).getName());
		assertEquals(3, rooms.get(1).getId());
	}
}
