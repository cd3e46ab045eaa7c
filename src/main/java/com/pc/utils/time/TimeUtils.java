/*
 * Converts between millisecond times and text. It formats by pattern and parses strictly,
 * returning a fallback the caller picks; it also compares days and years in the default time zone,
 * lists the days between two calendars, and builds the labels shown for messages. No parse method
 * throws on bad text. toCustomTime builds its label from isSameDay, isSameYear and the platform
 * DateUtils helpers.
 */
package com.pc.utils.time;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间工具类
 */
public final class TimeUtils {

	/**
	 * One hour in milliseconds; the L suffix keeps products such as 7 * 24 * HOUR in long
	 * arithmetic.
	 */
	private static final long HOUR = 60 * 60 * 1000L;

	private TimeUtils() {
	}

	/** 按pattern格式化毫秒时间 */
	public static String formatMilliseconds(long millis, String pattern) {
		// A new formatter on each call, because SimpleDateFormat instances are not thread-safe; it
		// uses the default locale and time zone.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static String longTime2StringTime(long millis, String pattern) {
		return formatMilliseconds(millis, pattern);
	}

	public static String simpleDateFormat(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** 按pattern解析时间，解析不了时返回defValue */
	public static long toMilliseconds(String time, String pattern, long defValue) {
		if (time == null || pattern == null) {
			return defValue;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// Strict parsing rejects out-of-range fields, so "2018-2-30" fails instead of rolling
			// into March.
			sdf.setLenient(false);
			// Surrounding whitespace is trimmed; parse needs only a leading match, so trailing
			// text after a full date is still accepted.
			return sdf.parse(time.trim()).getTime();
		} catch (ParseException e) {
			return defValue;
		}
	}

	/** 按pattern解析时间，解析不了时返回0 */
	public static long toMilliseconds(String time, String pattern) {
		return toMilliseconds(time, pattern, 0L);
	}

	/** 把不补零的"y-M-d H:m:s"整理为"yyyy-MM-dd HH:mm:ss"，解析不了时原样返回 */
	public static String parseDateTime(String time) {
		// Long.MIN_VALUE marks failure; for example "2018-5-8 9:3:0" becomes "2018-05-08
		// 09:03:00".
		long millis = toMilliseconds(time, "y-M-d H:m:s", Long.MIN_VALUE);
		return millis == Long.MIN_VALUE ? time : formatMilliseconds(millis, "yyyy-MM-dd HH:mm:ss");
	}

	/** 两个时间相差的小时数 (first - second) */
	public static double compareHours(long first, long second) {
		// Example: a first time 90 minutes after the second gives 1.5; a negative result means
		// first is earlier.
		return (first - second) / (double) HOUR;
	}

	/** 两个时间相差的整分钟数 (end - start)，任一解析不了时返回0 */
	public static int compareMinutes(String end, String start, String pattern) {
		long e = toMilliseconds(end, pattern, -1L);
		long s = toMilliseconds(start, pattern, -1L);
		if (e == -1L || s == -1L) {
			return 0;
		}
		// Integer division truncates toward zero: 90 seconds gives 1, and minus 90 seconds gives
		// -1.
		return (int) ((e - s) / (60 * 1000L));
	}

	public static boolean isSameDay(long a, long b) {
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(a);
		Calendar cb = Calendar.getInstance();
		cb.setTimeInMillis(b);
		// Compares year and day of year in the default time zone, so two times a few minutes apart
		// on either side of local midnight count as different days.
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
	}

	/** 与当前时间同一年 */
	public static boolean isSameYear(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 星期几的名称，取自系统的字符串资源（如"周三"、"Wed"） */
	public static String getDayOfWeekFromStringResouce(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, the range getDayOfWeekString expects.
		return DateUtils.getDayOfWeekString(c.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_MEDIUM);
	}

	public static String getDayOfWeekFromStringResouce(long millis) {
		return getDayOfWeekFromStringResouce(new Date(millis));
	}

	/** 从begin到end（含两端）的每一天，按pattern格式化 */
	public static List<String> findDates(Calendar begin, Calendar end, String pattern) {
		List<String> dates = new ArrayList<String>();
		if (begin == null || end == null) {
			return dates;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Cloned so the loop does not move the caller's begin.
		Calendar c = (Calendar) begin.clone();
		// The isSameDay test keeps the last day when begin's time of day is later than end's:
		// begin at 10:00 on day 1 and end at 08:00 on day 3 yields days 1, 2 and 3. If begin's day
		// comes after end's day, the list is empty.
		while (!c.after(end) || isSameDay(c.getTimeInMillis(), end.getTimeInMillis())) {
			dates.add(sdf.format(c.getTime()));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}

	public static String toCustomTime(Context context, long millis) {
		return toCustomTime(context, millis, false, false, true, false);
	}

	public static String toCustomTime(Context context, long millis, boolean showTime) {
		return toCustomTime(context, millis, false, false, showTime, false);
	}

	/**
	 * 消息、记录的时间显示：今天只显示时刻；昨天显示"昨天"；showWeek时一周内显示星期；其它显示日期，
	 * 今年的日期不带年份，showYear时总带年份。showTime时日期后跟时刻，showSecond时时刻带秒。
	 */
	public static String toCustomTime(Context context, long millis, boolean showSecond, boolean showWeek, boolean showTime,
			boolean showYear) {
		long now = System.currentTimeMillis();
		String clock = showTime ? formatMilliseconds(millis, showSecond ? "HH:mm:ss" : "HH:mm") : "";
		String day;
		if (isSameDay(millis, now)) {
			// Today with a clock shows only the clock; without one it shows the platform's
			// relative label at day resolution.
			day = showTime ? "" : DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.DAY_IN_MILLIS).toString();
		} else if (isSameDay(millis, now - 24 * HOUR)) {
			// Yesterday is tested against the same clock time one day earlier, so it means the
			// calendar day before today.
			day = DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.DAY_IN_MILLIS).toString();
		} else if (showWeek && millis < now && now - millis < 7 * 24 * HOUR) {
			day = getDayOfWeekFromStringResouce(millis);
		} else {
			int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
			// Example: a date from this year shows only month and day; a date from another year,
			// or any date with showYear, also shows the year.
			flags |= (showYear || !isSameYear(millis)) ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR;
			day = DateUtils.formatDateTime(context, millis, flags);
		}
		// An empty day part, which happens only for today with a clock, returns just the clock
		// with no leading space.
		if (day.length() == 0) {
			return clock;
		}
		return clock.length() == 0 ? day : day + " " + clock;
	}
}
