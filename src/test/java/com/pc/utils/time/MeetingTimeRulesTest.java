package com.pc.utils.time;

import com.dallalix.kdv.mt.mtapi.bean.TMTTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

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
		assertEquals("2021-03-05 09:07:02", t.tMTTime2String());
		assertEquals(-5L, TimeUtils.toMilliseconds("2021-02-30", "yyyy-MM-dd", -5L));
		assertEquals(0L, TimeUtils.toMilliseconds(null, "yyyy-MM-dd"));
	}

	@Test
	public void dayComparisonsAndDurations() {
		long justBeforeMidnight = TimeUtils.toMilliseconds("2024-05-23 23:59", "yyyy-MM-dd HH:mm");
		long justAfterMidnight = TimeUtils.toMilliseconds("2024-05-24 00:01", "yyyy-MM-dd HH:mm");
		assertFalse(TimeUtils.isSameDay(justBeforeMidnight, justAfterMidnight));
		assertTrue(TimeUtils.isSameDay(justAfterMidnight, TimeUtils.toMilliseconds("2024-05-24 23:00", "yyyy-MM-dd HH:mm")));
		assertEquals("2024-05-24", TimeUtils.formatMilliseconds(justAfterMidnight, "yyyy-MM-dd"));
		assertEquals(150, TimeUtils.compareMinutes("2024-05-24 11:30:00", "2024-05-24 09:00:00", "yyyy-MM-dd HH:mm:ss"));
		assertEquals(0, TimeUtils.compareMinutes("bad", "2024-05-24 09:00:00", "yyyy-MM-dd HH:mm:ss"));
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
		assertEquals(Arrays.asList("02-27", "02-28", "02-29", "03-01"), TimeUtils.findDates(from, to, "MM-dd"));
	}
}
