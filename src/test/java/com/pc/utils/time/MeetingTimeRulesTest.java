/*
 * Checks the TimeUtils helpers and the Datebean key behind the meeting lists. It covers
 * zero-padded TMTTime text, parsing with a fallback for invalid or null input, same-day and
 * same-year checks, minute and hour differences, and the inclusive list of days between two
 * calendars. It also checks how Datebean keys, built the way day() builds them, group meetings in
 * a HashMap and sort with unconfirmed days first.
 */
package com.pc.utils.time;

import com.dallalix.kdv.mt.mtapi.bean.TMTTime;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Time parsing, formatting and day comparisons that the meeting lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTimeRulesTest {

	@Test
	public void terminalTimeIsPaddedAndBadTextFallsBack() {
		TMTTime t = new TMTTime();
		t.wYear = 2021;
		t.byMonth = 3;
		t.byDay = 5;
		t.byHour = 9;
		t.byMinute = 7;
		t.bySecond = 2;
		// Every field below ten is padded to two digits, so month 3 becomes "03" and minute 7
		// becomes "07".
		assertEquals("2021-03-05 09:07:02", t.tMTTime2String());
		// February 30 does not exist, so parsing fails instead of rolling over to March, and the
		// given fallback of -5 is returned. The two-argument form returns 0 for null.
		assertEquals(-5L, TimeUtils.toMilliseconds("2021-02-30", "yyyy-MM-dd", -5L));
		assertEquals(0L, TimeUtils.toMilliseconds(null, "yyyy-MM-dd"));
	}

	@Test
	public void dayComparisonsAndDurations() {
		long justBeforeMidnight = TimeUtils.toMilliseconds("2024-05-23 23:59", "yyyy-MM-dd HH:mm");
		long justAfterMidnight = TimeUtils.toMilliseconds("2024-05-24 00:01", "yyyy-MM-dd HH:mm");
		// The two times are two minutes apart, but they fall on either side of midnight. isSameDay
		// compares calendar days rather than a 24-hour span, as the next line also shows with
		// 00:01 and 23:00.
		assertFalse(TimeUtils.isSameDay(justBeforeMidnight, justAfterMidnight));
		assertTrue(TimeUtils.isSameDay(justAfterMidnight, TimeUtils.toMilliseconds("2024-05-24 23:00", "yyyy-MM-dd HH:mm")));
		assertEquals("2024-05-24", TimeUtils.formatMilliseconds(justAfterMidnight, "yyyy-MM-dd"));
		// The result is the first time minus the second: 11:30 minus 09:00 gives 150 minutes. Text
		// that cannot be parsed gives 0.
		assertEquals(150, TimeUtils.compareMinutes("2024-05-24 11:30:00", "2024-05-24 09:00:00", "yyyy-MM-dd HH:mm:ss"));
		assertEquals(0, TimeUtils.compareMinutes("bad", "2024-05-24 09:00:00", "yyyy-MM-dd HH:mm:ss"));
		// 150 minutes come back as a fractional 2.5 hours.
		assertEquals(2.5, TimeUtils.compareHours(justAfterMidnight + 150 * 60000L, justAfterMidnight), 1e-9);
		assertTrue(TimeUtils.isSameYear(System.currentTimeMillis()));
		assertFalse(TimeUtils.isSameYear(justAfterMidnight - 3L * 366 * 24 * 3600 * 1000));
	}

	@Test
	public void datePickerListsEveryDayInclusive() {
		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(TimeUtils.toMilliseconds("2024-02-27 18:00", "yyyy-MM-dd HH:mm"));
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(TimeUtils.toMilliseconds("2024-03-01 08:00", "yyyy-MM-dd HH:mm"));
		// The clock times are ignored and both end days are included, and 2024 being a leap year
		// adds 02-29, which gives four entries.
		assertEquals(Arrays.asList("02-27", "02-28", "02-29", "03-01"), TimeUtils.findDates(from, to, "MM-dd"));
	}

	/**
	 * For "2024-5-28 09:00", year becomes "2024" and dateTime becomes "5-28", the text between the
	 * first '-' and the space. The clock time is dropped, so two meetings on the same day with the
	 * same answer give equal keys.
	 */
	private static Datebean day(String start, EmParticipatResponse status) {
		// as MainMeeting and MeetingScheduleMtcCallback build the section keys
		Datebean d = new Datebean();
		d.year = start.substring(0, start.indexOf('-'));
		d.dateTime = start.substring(start.indexOf('-') + 1, start.indexOf(' '));
		// week comes from getMilitime, which reads year and dateTime, so those two must be set
		// first.
		d.week = TimeUtils.getDayOfWeekFromStringResouce(d.getMilitime());
		d.feedbackStatus = status.ordinal();
		return d;
	}

	@Test
	public void meetingSectionsGroupByDayAndStatusAndSortUnconfirmedFirst() {
		Map<Datebean, List<String>> sections = new HashMap<Datebean, List<String>>();
		String[][] meetings = { { "2024-5-28 09:00", "a" }, { "2024-5-28 15:30", "b" }, { "2024-5-3 10:00", "c" } };
		for (String[] m : meetings) {
			Datebean key = day(m[0], EmParticipatResponse.emResponseParticipant);
			if (!sections.containsKey(key)) {
				sections.put(key, new ArrayList<String>());
			}
			sections.get(key).add(m[1]);
		}
		assertEquals(2, sections.size());
		assertEquals(Arrays.asList("a", "b"), sections.get(day("2024-5-28 00:00", EmParticipatResponse.emResponseParticipant)));
		// The answer is part of the key, so the same day with a different answer is a separate
		// section.
		assertFalse(sections.containsKey(day("2024-5-28 00:00", EmParticipatResponse.emResponseReject)));

		List<Datebean> list = new ArrayList<Datebean>(sections.keySet());
		list.add(day("2024-5-30 08:00", EmParticipatResponse.emResponseNoFeedback));
		list.add(day("2024-5-1 08:00", EmParticipatResponse.emResponseReject));
		list.add(day("2024-5-2 08:00", EmParticipatResponse.emResponseCustom));
		// Unanswered days ("?") come first, then answered ones ("+", where Custom counts as
		// answered), then rejected ones ("-"). Within a group the days are ordered by date, so 5-3
		// comes before 5-28, unlike a plain text order.
		Collections.sort(list);
		List<String> order = new ArrayList<String>();
		for (Datebean d : list) {
			order.add(d.dateTime + (d.isUnconfirm() ? "?" : d.isConfirmed() ? "+" : "-"));
		}
		assertEquals(Arrays.asList("5-30?", "5-2+", "5-3+", "5-28+", "5-1-"), order);
		assertEquals(TimeUtils.toMilliseconds("2024-05-03", "yyyy-MM-dd"), list.get(2).getMilitime());
	}
}
