/*
 * Turns meeting time strings into epoch milliseconds and reformats them as clock time, weekday,
 * date or year text. It also formats a minute count as hours and minutes, and trims date strings
 * by plain text cutting. Each formatter goes through toTimeMillis, which tries a pattern with
 * seconds and then one without, and treats 0 as a failed parse. On 0 the formatters return an
 * empty string, except toYear, which falls back to the current calendar year. The three int
 * constants hold hour and minute limits for meeting start times; nothing in this class reads them.
 */
package com.dallalix.truetouch.meeting.manager;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouchlibs.R;
import com.pc.utils.StringUtils;
import com.pc.utils.time.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MeetingConstant {

    /** 24小时制的会议最晚开始时间 */
    public static final int TIME_UPPER_LIMIT = 21;
    /** 24小时制的会议最早开始时间 */
    public static final int TIME_LOWER_LIMIT = 8;
    /** 与系统当前时间的最小间隔时长(即分钟) */
    public static final int TIME_DISTANCE = 15;

    /**
     * 转换为时间戳(e:2013-12-19 10:26:30),失败时再按 yyyy-MM-dd HH:mm 解析
     */
    public static long toTimeMillis(String meetingTime) {
        // The third argument 0 is the value tested below, so a result of 0 means the full seconds
        // pattern did not match and the shorter pattern gets a try.
        long timeMillis = TimeUtils.toMilliseconds(meetingTime, "yyyy-MM-dd HH:mm:ss", 0);
        
        if (timeMillis == 0) {
            // e.g. "2013-12-19 10:26" has no seconds and is read here; if this also fails, 0 goes
            // back to every caller as the failure marker.
            timeMillis = TimeUtils.toMilliseconds(meetingTime, "yyyy-MM-dd HH:mm", 0);
        }
        return timeMillis;
    }

    /** 转换为几时几分 */
    public static String toTimeHHmm(String meetingTime) {
        long timeMillis = toTimeMillis(meetingTime);
        if (timeMillis == 0L) {
            return "";
        } else {
            // A new SimpleDateFormat is made on each call because the class is not thread-safe;
            // the time shows in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 转换为几时几分几秒 */
    public static String toTimeHHmmss(String meetingTime) {
        long timeMillis = toTimeMillis(meetingTime);
        if (timeMillis == 0L) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 获取时间的周几(星期几) */
    public static String toChineseWeek(String meetingTime) {
        long timeMillis = toTimeMillis(meetingTime);
        if (timeMillis == 0L) {
            return "";
        } else {
            // Pattern "E" with the Simplified Chinese locale yields the short Chinese weekday
            // name.
            SimpleDateFormat format = new SimpleDateFormat("E", Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 获取单天(连续)日期 */
    public static String toSingleDate(String meetingTime) {
        long timeMillis = toTimeMillis(meetingTime);
        if (timeMillis == 0L) {
            return "";
        } else {
            // The pattern comes from the timeformat_cmd string resource through the application
            // object, so the application must already exist.
            SimpleDateFormat format = new SimpleDateFormat(TTBaseApplicationImpl.getApplication().getString(R.string.timeformat_cmd), 
                    Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 获取单天(连续)日期 */
    public static String toSingleDate(long timeMillis) {
        if (timeMillis == 0L) {
            return "";
        } else {
            // Same resource pattern as the String overload, but for a timestamp the caller already
            // holds; 0 still means no date.
            SimpleDateFormat format = new SimpleDateFormat(TTBaseApplicationImpl.getApplication().getString(R.string.timeformat_cmd), 
                    Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 获取年月日 */
    public static String toDate(String meetingTime) {
        long timeMillis = toTimeMillis(meetingTime);
        if (timeMillis == 0L) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 获取年 */
    public static String toYear(String meetingTime) {
        long timeMillis = toTimeMillis(meetingTime);
        if (timeMillis == 0L) {
            // Unlike the other formatters, a failed parse gives the current year instead of an
            // empty string.
            return "" + Calendar.getInstance().get(Calendar.YEAR);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.SIMPLIFIED_CHINESE);
            return format.format(timeMillis);
        }
    }

    /** 格式化会议总时长 */
    public static String formateDuration(Context context, String endTime, String startTime) {
        // time is taken as whole minutes: 135 splits into hours 2 and minutes 15, giving 2 plus
        // the hour text, then 15 plus the minute text.
        int time = TimeUtils.compareMinutes(endTime, startTime, "yyyy-MM-dd HH:mm:ss");
        int hours = time / 60;
        int minutes = time % 60;
        StringBuilder duration = new StringBuilder();
        // A zero part is left out, so 60 minutes shows only the hour part, and 0 or a negative
        // count such as -5 gives an empty string.
        if (hours > 0) {
            duration.append(hours + context.getString(R.string.hour));
        }
        if (minutes > 0) {
            duration.append(minutes + context.getString(R.string.minute));
        }
        return duration.toString();
    }

    /** 裁剪为短时间(去除时分秒、年) */
    public static String clipSingleDate(String meetingTime) {
        String sDate = "";
        if (StringUtils.isNull(meetingTime)) {
            return sDate;
        } else {
            sDate = meetingTime;
        }
        // e.g 2013-12-20 13:00 或者 2017-4-11 11:34:00 或者 2018-5-28
        if (meetingTime.contains(" ")) {
            sDate = meetingTime.substring(0, meetingTime.indexOf(" "));
        }
        if (sDate.contains("-")) {
            sDate = sDate.substring(sDate.indexOf("-") + 1);
        }
        return sDate;
    }

    /** 裁剪当前时间,返回年 */
    public static String clipYear(String meetingTime) {
        String year = "";
        if (StringUtils.isNull(meetingTime)) {
            return year;
        } else {
            year = meetingTime;
        }
        // Keeps the text before the first dash, e.g. "2018-5-28" gives "2018"; text with no dash
        // comes back unchanged.
        if (year.contains("-")) {
            year = year.substring(0, year.indexOf("-"));
        }
        return year;
    }
}
