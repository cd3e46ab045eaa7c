/*
 * Stand-in for the native MT library and the platform servers behind it: the meeting-scheduling
 * server's state (regions, rooms, booked meetings with each participant's answer, regular meetings,
 * room locks, the notices waiting for each user), seeded from the "meetingServer" part of stubs/host/host.json.
 * Seeded meetings are given as a day from today and clock times; the server's clock starts at
 * "clock" today and runs on.
 */
package com.dallalix.kdv.mt.mtapi.host;

import android.text.format.DateUtils;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.truetouch.meeting.constant.EmMeetNotify;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MeetingServer {

	/** Meeting states as the server numbers them (wait, start, over, deleted). */
	static final int WAIT = 1, START = 2, OVER = 3, DEL = 4;
	static final String TIME = "yyyy-MM-dd HH:mm:ss";

	public static class Region {
		public int id;
		public String name;
	}

	public static class Room {
		public int id;
		public String name;
		public int region;
		public int people;
		/** Devices as bits: 1 video, 2 projector, 4 whiteboard. */
		public int devices;
	}

	public static class Meeting {
		public int id;
		public String subject;
		/** An account name. */
		public String organizer;
		/** Days from today, and clock times (HH:mm) of the seed; start and end become full times. */
		public int day;
		public String start;
		public String end;
		public boolean video;
		public String brief = "";
		public boolean deleted;
		public List<Integer> rooms = new ArrayList<Integer>();
		/** Account name to answer: an EmParticipatResponse without its emResponse prefix. */
		public Map<String, String> participants = new LinkedHashMap<String, String>();
		/** The regular meeting (series) it is one of, 0 when none. */
		public int regular;
		/** Account name to the phone number that the server calls into the meeting. */
		public Map<String, String> phones = new LinkedHashMap<String, String>();
	}

	/** A regular meeting: on the given days of the week (0 Sunday), every week between two days. */
	public static class Regular {
		public int id;
		public String subject;
		public String organizer;
		public String startDate;
		public String endDate;
		public String weekDays;
		public String start;
		public String end;
		public List<Integer> meetings = new ArrayList<Integer>();
	}

	/** Rooms held for a booking form until the meeting is added or the lock released. */
	static class Lock {
		String formKey;
		String owner;
		List<Integer> rooms = new ArrayList<Integer>();
		String start;
		String end;
	}

	/** A notice kept for a user until the app fetches it by id. */
	static class Notice {
		int id;
		String user;
		int type;
		int meetingId;
	}

	public String clock = "09:00";
	/** How many days ahead meetings may be booked. */
	public int bookDays = 14;
	public List<Region> regions = new ArrayList<Region>();
	public List<Room> rooms = new ArrayList<Room>();
	public List<Meeting> meetings = new ArrayList<Meeting>();
	public List<Regular> regulars = new ArrayList<Regular>();

	transient long clockStart;
	transient long machineStart;
	transient List<Lock> locks;
	transient List<Notice> notices;
	transient int lastId;

	/** Puts the seed in time: its days and clock times become full times from today. */
	void init() {
		Calendar c = Calendar.getInstance();
		String[] hm = clock.split(":");
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		clockStart = c.getTimeInMillis();
		machineStart = System.currentTimeMillis();
		locks = new ArrayList<Lock>();
		notices = new ArrayList<Notice>();
		lastId = 1000;
		for (Meeting m : meetings) {
			String day = format(clockStart + m.day * DateUtils.DAY_IN_MILLIS, "yyyy-MM-dd");
			m.start = day + " " + m.start + ":00";
			m.end = day + " " + m.end + ":00";
		}
	}

	/** The server's clock. */
	public synchronized long now() {
		return clockStart + System.currentTimeMillis() - machineStart;
	}

	synchronized int nextId() {
		return ++lastId;
	}

	public synchronized Meeting meeting(int id) {
		Meeting m = meetingEver(id);
		return m != null && !m.deleted ? m : null;
	}

	/** The meeting, also when it was cancelled. */
	synchronized Meeting meetingEver(int id) {
		for (Meeting m : meetings) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	public synchronized Room room(int id) {
		for (Room r : rooms) {
			if (r.id == id) {
				return r;
			}
		}
		return null;
	}

	public synchronized Region region(int id) {
		for (Region r : regions) {
			if (r.id == id) {
				return r;
			}
		}
		return null;
	}

	/** Wait, start or over by the server's clock; a cancelled meeting stays deleted. */
	synchronized int status(Meeting m) {
		long now = now();
		if (m.deleted) {
			return DEL;
		}
		return now < millis(m.start) ? WAIT : now < millis(m.end) ? START : OVER;
	}

	/** The user's answer to the meeting, by ordinal; null when the user is not invited. */
	synchronized EmParticipatResponse answer(Meeting m, String account) {
		String a = m.participants.get(account);
		return a == null ? null : EmParticipatResponse.valueOf("emResponse" + a);
	}

	/** The meetings of the user (organizer or invited) that start between the two days. */
	synchronized List<Meeting> meetingsOf(String account, String fromDay, String toDay) {
		List<Meeting> list = new ArrayList<Meeting>();
		for (Meeting m : meetings) {
			String day = m.start.substring(0, 10);
			if (!m.deleted && (account.equals(m.organizer) || m.participants.containsKey(account))
					&& (fromDay.isEmpty() || day.compareTo(fromDay) >= 0) && (toDay.isEmpty() || day.compareTo(toDay) <= 0)) {
				list.add(m);
			}
		}
		return list;
	}

	/**
	 * Until when the room is free from the start on, no later than the end; the start itself when
	 * a meeting or another form's lock holds it then.
	 */
	synchronized long freeUntil(Room r, long start, long end, String formKey) {
		long until = end;
		for (Meeting m : meetings) {
			if (!m.deleted && m.rooms.contains(r.id)) {
				until = Math.min(until, busyFrom(millis(m.start), millis(m.end), start));
			}
		}
		for (Lock l : locks) {
			if (l.rooms.contains(r.id) && !l.formKey.equals(formKey)) {
				until = Math.min(until, busyFrom(millis(l.start), millis(l.end), start));
			}
		}
		return Math.max(until, start);
	}

	private static long busyFrom(long from, long to, long start) {
		return to <= start ? Long.MAX_VALUE : from;
	}

	/** Locks the rooms that are free over the whole time; the lock is kept when any was. */
	synchronized Lock lock(String owner, List<Integer> roomIds, String start, String end, List<Integer> locked) {
		Lock l = new Lock();
		l.formKey = "form-" + nextId();
		l.owner = owner;
		l.start = start;
		l.end = end;
		for (int id : roomIds) {
			Room r = room(id);
			if (r != null && freeUntil(r, millis(start), millis(end), null) >= millis(end)) {
				l.rooms.add(id);
				locked.add(id);
			}
		}
		if (!l.rooms.isEmpty()) {
			locks.add(l);
		}
		return l;
	}

	synchronized Lock lockOf(String formKey) {
		for (Lock l : locks) {
			if (l.formKey.equals(formKey)) {
				return l;
			}
		}
		return null;
	}

	synchronized void unlock(String formKey) {
		Lock l = lockOf(formKey);
		if (l != null) {
			locks.remove(l);
		}
	}

	/**
	 * Books a meeting: the organizer is in as taking part, the others have not answered yet. Every
	 * invited user gets a notice of the new meeting.
	 */
	public synchronized Meeting book(String organizer, String subject, String start, String end, List<Integer> roomIds,
			List<String> invited, boolean video, String brief) {
		Meeting m = new Meeting();
		m.id = nextId();
		m.subject = subject;
		m.organizer = organizer;
		m.start = start;
		m.end = end;
		m.video = video;
		m.brief = brief == null ? "" : brief;
		m.rooms.addAll(roomIds);
		m.participants.put(organizer, "Participant");
		for (String a : invited) {
			if (!m.participants.containsKey(a)) {
				m.participants.put(a, "NoFeedback");
			}
		}
		meetings.add(m);
		for (String a : m.participants.keySet()) {
			tell(a, EmMeetNotify.CREATE_MEETING.getValue(), m);
		}
		return m;
	}

	private void tell(String user, int type, Meeting m) {
		Notice n = new Notice();
		n.id = nextId();
		n.user = user;
		n.type = type;
		n.meetingId = m.id;
		notices.add(n);
	}

	/** The organizer cancels a meeting that is not over: the others invited are told (a DELETE_MEETING notice). */
	synchronized boolean cancel(String organizer, Meeting m) {
		if (m == null || !m.organizer.equals(organizer) || status(m) == OVER) {
			return false;
		}
		m.deleted = true;
		for (String a : m.participants.keySet()) {
			if (!a.equals(organizer)) {
				tell(a, EmMeetNotify.DELETE_MEETING.getValue(), m);
			}
		}
		return true;
	}

	/** The organizer starts a waiting meeting now: it is in progress from now until its end. */
	synchronized boolean start(String organizer, Meeting m) {
		if (m == null || !m.organizer.equals(organizer) || status(m) != WAIT) {
			return false;
		}
		m.start = format(now(), TIME);
		return true;
	}

	/** Another user cancels a meeting of theirs from their own terminal: the invited here are told at once. */
	public boolean cancelBy(String organizer, int id) {
		boolean done = cancel(organizer, meeting(id));
		ShadowMeetingCtrl.pushNotices();
		return done;
	}

	/** Another user books a meeting from their own terminal: the invited here are told at once. */
	public Meeting bookBy(String organizer, String subject, int day, String start, String end, String... invited) {
		Meeting m;
		synchronized (this) {
			String date = format(now() + day * DateUtils.DAY_IN_MILLIS, "yyyy-MM-dd");
			m = book(organizer, subject, date + " " + start + ":00", date + " " + end + ":00", new ArrayList<Integer>(),
					Arrays.asList(invited), true, "");
		}
		ShadowMeetingCtrl.pushNotices();
		return m;
	}

	/**
	 * Another user books a regular meeting from their own terminal: one meeting on each of the
	 * week days (0 Sunday, comma separated) from the first to the last day given from today.
	 */
	public synchronized Regular bookRegularBy(String organizer, String subject, String weekDays, int fromDay, int toDay,
			String start, String end, String... invited) {
		Regular r = new Regular();
		r.id = nextId();
		r.subject = subject;
		r.organizer = organizer;
		r.weekDays = weekDays;
		r.start = start;
		r.end = end;
		r.startDate = format(now() + fromDay * DateUtils.DAY_IN_MILLIS, "yyyy-MM-dd");
		r.endDate = format(now() + toDay * DateUtils.DAY_IN_MILLIS, "yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		for (int d = fromDay; d <= toDay; d++) {
			c.setTimeInMillis(now() + d * DateUtils.DAY_IN_MILLIS);
			if (("," + weekDays + ",").contains("," + (c.get(Calendar.DAY_OF_WEEK) - 1) + ",")) {
				String date = format(c.getTimeInMillis(), "yyyy-MM-dd");
				Meeting m = book(organizer, subject, date + " " + start + ":00", date + " " + end + ":00",
						new ArrayList<Integer>(), Arrays.asList(invited), false, "");
				m.regular = r.id;
				r.meetings.add(m.id);
			}
		}
		regulars.add(r);
		return r;
	}

	public synchronized Regular regular(int id) {
		for (Regular r : regulars) {
			if (r.id == id) {
				return r;
			}
		}
		return null;
	}

	synchronized Notice notice(int id) {
		for (Notice n : notices) {
			if (n.id == id) {
				return n;
			}
		}
		return null;
	}

	synchronized List<Notice> noticesOf(String user) {
		List<Notice> list = new ArrayList<Notice>();
		for (Notice n : notices) {
			if (n.user.equals(user)) {
				list.add(n);
			}
		}
		return list;
	}

	static long millis(String time) {
		try {
			return new SimpleDateFormat(time.length() > 16 ? TIME : "yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(millis);
	}
}
