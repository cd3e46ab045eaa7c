/*
 * Gathers the meeting feature's static helpers: turning meeting time strings into labels, status
 * and feedback checks, finding clashing and running meetings in fetched lists, opening the
 * booking, room, detail and clash screens, bottom-sheet dialogs for joining or refusing, building
 * modify-meeting requests, and recording meeting notices as history messages. Status checks
 * compare a meeting's integer status or feedback value against EmMeetingStatus values and
 * EmParticipatResponse ordinals. Time checks convert meeting time strings to milliseconds through
 * MeetingConstant. Every join and refuse path ends in a MeetingLibCtrl feedback request, and it
 * picks the series-wide request only for a regular meeting that is still unconfirmed. Dialogs are
 * hosted on the main meeting view when SlidingMenuManager returns one, and on the calling activity
 * otherwise.
 */
package com.dallalix.truetouch.meeting.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfMember;
import com.dallalix.kdv.mt.mtapi.bean.TMTSetMixInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTTemplateAccount;
import com.dallalix.kdv.mt.mtapi.bean.TMTVideoConferenceInfo;
import com.dallalix.kdv.mt.mtapi.bean.TVMeetingParam;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.MeetPrefrences;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMeeting;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.meeting.bean.LockMeetRooms;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.bean.MeetinglistItem;
import com.dallalix.truetouch.meeting.bean.RegularMeeting;
import com.dallalix.truetouch.meeting.constant.EmMeetEditType;
import com.dallalix.truetouch.meeting.constant.EmMeetJoinType;
import com.dallalix.truetouch.meeting.constant.EmMeetMessageType;
import com.dallalix.truetouch.meeting.constant.EmMeetRejectreason;
import com.dallalix.truetouch.meeting.constant.EmMeetingStatus;
import com.dallalix.truetouch.meeting.controller.MeetingBookUI;
import com.dallalix.truetouch.meeting.controller.MeetingClashList;
import com.dallalix.truetouch.meeting.controller.MeetingDetailsUI;
import com.dallalix.truetouch.meeting.controller.MeetingFreeRoomsUI;
import com.dallalix.truetouch.meeting.controller.MeetingHistoryList;
import com.dallalix.truetouch.mtc.bean.TagAddMeet;
import com.pc.app.base.PcActivity;
import com.pc.app.dialog.OnOkListener;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.utils.PhoneNumUtils;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeetingManager {

	/** 周期会议列表 */
	private static final List<MeetinglistItem> myRegularMeetinglist = new ArrayList<MeetinglistItem>();

	/**
	 * Fragment tags passed along with the bottom-sheet dialogs built below when they are created
	 * and registered on a host.
	 */
	public static final String MEETINGDETAILSUI_TAG = "MeetingdetailsUIDialog", SELECTWAY_TAG = "pupSelectWay", JOINMEETINGWAY_TAG = "pupJoinWayDialog",
			REFUSEMEETING_TAG = "RefuseMeetingDialog";


    /**
     * Each status check compares the raw integer status against the value of exactly one
     * EmMeetingStatus constant.
     */
    public static boolean isMeeting(int status){
        return   status == EmMeetingStatus.start.getValue();
    }

    public static boolean isOver(int status){
        return   status == EmMeetingStatus.over.getValue();
    }

    public static boolean isDel(int status){
        return   status == EmMeetingStatus.del.getValue();
    }
	
	/**
	 * These wrappers only delegate to MeetingConstant, so the parsing and formatting rules for
	 * meeting time strings live there; every time comparison in this class relies on toTimeMillis.
	 */
	public static long toTimeMillis(String meetingTime) {
		return MeetingConstant.toTimeMillis(meetingTime);
	}

	public static String toTimeHHmm(String meetingTime) {
		return MeetingConstant.toTimeHHmm(meetingTime);
	}

	public static String toTimeHHmmss(String meetingTime) {
		return MeetingConstant.toTimeHHmmss(meetingTime);
	}

	public static String toChineseWeek(String meetingTime) {
		return MeetingConstant.toChineseWeek(meetingTime);
	}

	public static String toSingleDate(String meetingTime) {
		return MeetingConstant.toSingleDate(meetingTime);
	}

	public static String toDate(String meetingTime) {
		return MeetingConstant.toDate(meetingTime);
	}
	
	public static String toYear(String meetingTime) {
		return MeetingConstant.toYear(meetingTime);
	}
	
	public static String formateDuration(Context context, String mEndTime, String mStartTime) {
		return MeetingConstant.formateDuration(context, mEndTime, mStartTime);
	}
	
	public static String clipSingleDate(String meetingTime) {
		return MeetingConstant.clipSingleDate(meetingTime);
	}

	public static String clipYear(String meetingTime){
		return MeetingConstant.clipYear(meetingTime);
	}


	/**
	 * Builds a compact start–end label whose detail depends on how the two ends relate to each
	 * other and to the current year; a missing start or end gives an empty string.
	 */
	public static String getMeetingDateTime(Context context, String startTime, String endTime) {
		if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
			return "";
		} else {
			StringBuffer timeBuff = new StringBuffer();

			long endTimemillis = toTimeMillis(endTime);
			long startTimemillis = toTimeMillis(startTime);

			// The current year comes from the device clock and decides whether the start date may
			// leave out its year.
			Calendar thisCal = Calendar.getInstance();
			thisCal.setTimeInMillis(System.currentTimeMillis());

			Calendar endCal = Calendar.getInstance();
			endCal.setTimeInMillis(endTimemillis);
			int endY = endCal.get(Calendar.YEAR); // YEAR
			int endM = endCal.get(Calendar.MONTH); // Month
			int endD = endCal.get(Calendar.DAY_OF_MONTH); // day

			Calendar startCal = Calendar.getInstance();
			startCal.setTimeInMillis(startTimemillis);
			int startY = startCal.get(Calendar.YEAR); // YEAR
			int startM = startCal.get(Calendar.MONTH); // Month
			int startD = startCal.get(Calendar.DAY_OF_MONTH); // day

			if (startY == endY) {
				if (startY == thisCal.get(Calendar.YEAR)) {
					if (startM == endM) {
						// Same day in the current year gives "MM-dd HH:mm-HH:mm", so a meeting
						// from 09:00 to 10:30 shows its date once and then "09:00-10:30".
						if (endD == startD) {
							timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("-").append(TimeUtils.formatMilliseconds(endTimemillis, "HH:mm"));
						} else {
							// If the month matches but the day differs, the separator becomes a
							// long dash and the end repeats its month and day, giving "MM-dd
							// HH:mm—MM-dd HH:mm"; the month-differs branch below builds the same
							// text.
							timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("—").append(TimeUtils.formatMilliseconds(endTimemillis, "MM-dd HH:mm"));
						}
					} else {
						timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("—").append(TimeUtils.formatMilliseconds(endTimemillis, "MM-dd HH:mm"));
					}
				} else {
					// Same start and end year that is not the current year: the same two layouts
					// as above, with the year added to the start date only.
					if (startM == endM) {
						if (startD == endD) {
							timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "yyyy-MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("-").append(TimeUtils.formatMilliseconds(endTimemillis, "HH:mm"));
						} else {
							timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "yyyy-MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("—").append(TimeUtils.formatMilliseconds(endTimemillis, "MM-dd HH:mm"));
						}
					} else {
						timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "yyyy-MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("—").append(TimeUtils.formatMilliseconds(endTimemillis, "MM-dd HH:mm"));
					}
				}
			} else {
				// Start and end in different years: both ends are written in full as "yyyy-MM-dd
				// HH:mm" on separate lines.
				timeBuff.append(TimeUtils.formatMilliseconds(startTimemillis, "yyyy-MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(startTimemillis, "HH:mm")).append("\n").append(TimeUtils.formatMilliseconds(endTimemillis, "yyyy-MM-dd")).append(" ").append(TimeUtils.formatMilliseconds(endTimemillis, "HH:mm"));
			}

			return timeBuff.toString();
		}
	}

	/**
	 * 周期会议日期显示
	 * 
	 * @param regularMeeting
	 * @return
	 */

	@Deprecated
	public static String regularMeetingDateTime(RegularMeeting regularMeeting) {

		if (regularMeeting == null)
			return "";

		String[] weekDaysSymbols = new DateFormatSymbols().getShortWeekdays();
		String[] weekDays = regularMeeting.getWeekDays().split(",");
		StringBuffer subMeetingIds = new StringBuffer();

		for (String weekDay : weekDays) {

			// In this overload weekdays are numbered 1 to 7, with 7 meaning Sunday. They are
			// shifted onto DateFormatSymbols short-weekday indexes, where 1 is Sunday and 2 to 7
			// are Monday to Saturday, so "1,3" gives indexes 2 and 4, Monday and Wednesday. Text
			// that fails to parse becomes 0 and so index 1, Sunday.
			int index = StringUtils.str2Int(weekDay, 0);
			if (index == 7)
				index = 1;
			else
				index = index + 1;

			subMeetingIds.append(weekDaysSymbols[index]);
			subMeetingIds.append("、");
		}

		String weekday = "";
		// Drops the "、" that follows every day name; with no days the buffer is empty, suffixIndex
		// is -1 and the weekday text stays empty.
		int suffixIndex = subMeetingIds.length() - 1;
		if (suffixIndex > 0)
			weekday = subMeetingIds.subSequence(0, suffixIndex).toString();

		// Dates are expected as yyyy-MM-dd, so indexes 1 and 2 are month and day; the format
		// string receives them with the weekday text and a "start-end" time string.
		String[] startDate = regularMeeting.getStartDate().split("-");
		String[] endDate = regularMeeting.getEndDate().split("-");

		String startTime = regularMeeting.getStartTime();
		String endTime = regularMeeting.getEndTime();

		return TruetouchApplication.getApplication().getString(R.string.meeting_regular_time, startDate[1], startDate[2], weekday, startTime + "-" + endTime, endDate[1], endDate[2]);

	}

	public static String regularMeetingDateTime(Context context, RegularMeeting regularMeeting) {

		if (regularMeeting == null)
			return "";

		Calendar startDateCal = Calendar.getInstance();
		startDateCal.setTimeInMillis(TimeUtils.toMilliseconds(regularMeeting.getStartDate(), "yyyy-MM-dd"));

		Calendar endDateCal = Calendar.getInstance();
		endDateCal.setTimeInMillis(TimeUtils.toMilliseconds(regularMeeting.getEndDate(), "yyyy-MM-dd"));
		String dateformat;
		// The year is dropped only when both dates fall in the current device year; a span that
		// reaches into another year, or one lying wholly in another year, shows full yyyy-MM-dd
		// dates.
		if (startDateCal.get(Calendar.YEAR) == endDateCal.get(Calendar.YEAR) && (startDateCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))) {
			dateformat = "MM-dd";
		} else {
			dateformat = "yyyy-MM-dd";
		}

		String[] weekDays = regularMeeting.getWeekDays().split(",");
		StringBuffer subMeetingIds = new StringBuffer();

		for (String aDay : weekDays) {

			// Here weekdays run from 0 for Sunday to 6 for Saturday, unlike the 1–7 numbering of
			// the deprecated overload; any other value adds no name but still adds a separator.
			int index = StringUtils.str2Int(aDay, 0);
			// 周日是0，其余的以此类推递增

			switch (index) {
			case 0:
				subMeetingIds.append(context.getString(R.string.sunday));
				break;
			case 1:
				subMeetingIds.append(context.getString(R.string.monday));
				break;
			case 2:
				subMeetingIds.append(context.getString(R.string.tuesday));
				break;
			case 3:
				subMeetingIds.append(context.getString(R.string.wednesday));
				break;
			case 4:
				subMeetingIds.append(context.getString(R.string.thursday));
				break;
			case 5:
				subMeetingIds.append(context.getString(R.string.friday));
				break;
			case 6:
				subMeetingIds.append(context.getString(R.string.saturday));
				break;
			default:
				break;
			}

			subMeetingIds.append("、");

		}

		String weekday = "";
		// Same trailing-separator trim as in the deprecated overload.
		int suffixIndex = subMeetingIds.length() - 1;
		if (suffixIndex > 0)
			weekday = subMeetingIds.subSequence(0, suffixIndex).toString();

		// Format arguments, in order: formatted start date, formatted end date, weekday list, then
		// the raw start and end times.
		return TruetouchApplication.getApplication().getString(R.string.meeting_regular_time, TimeUtils.formatMilliseconds(startDateCal.getTimeInMillis(), dateformat), TimeUtils.formatMilliseconds(endDateCal.getTimeInMillis(), dateformat), weekday, regularMeeting.getStartTime(), regularMeeting.getEndTime());

	}

	/**
	 * 判断会议开始时间是否在10分钟内(包括10分钟当前时间大于开始时间)
	 * 
	 * @param meet
	 * @return
	 */
	public static boolean startTimeIsIn10Minutes(Meeting meet) {
		if (meet != null) {
			// A null meeting gives false; otherwise its start string is converted to milliseconds
			// first.
			return startTimeIsIn10Minutes(toTimeMillis(meet.getStartTime()));
		} else {
			return false;
		}
	}

	/**
	 * 判断会议开始时间是否在10分钟内(包括10分钟当前时间大于开始时间)
	 * 
	 * @param startTime
	 * @return
	 */
	public static boolean startTimeIsIn10Minutes(long startTime) {
		// Uses the device clock, not server time. The window is inclusive at both ends: 10000 * 60
		// is 600000 ms, ten minutes, so for a 09:00 start the result is true from 09:00:00 through
		// 09:10:00 and false before the start.
		long currentTimeLong = System.currentTimeMillis();
		return currentTimeLong >= startTime && currentTimeLong <= (startTime + 10000 * 60);
	}
	

	/**
	 * A meeting counts as running only when its status is start and the given time lies inside
	 * [start, end], both ends included; a null, an object of any other type, or a non-positive
	 * time gives false.
	 */
	public static boolean isRealMeeting(Object meeting, long currTimeMillis) {
		if (meeting == null) {
			return false;
		} else if (meeting instanceof Meetingdetails || meeting instanceof Meeting || meeting instanceof RegularMeeting) {

			if (meeting instanceof Meetingdetails) {

				// A Meetingdetails with start status but outside its window does not return here,
				// so control goes on to the remaining instanceof checks and finally to false.
				if (currTimeMillis <= 0 || ((Meetingdetails) meeting).getStatus() != EmMeetingStatus.start.getValue()) {
					return false;
				} else if (currTimeMillis >= toTimeMillis(((Meetingdetails) meeting).getStartTime()) && currTimeMillis <= toTimeMillis(((Meetingdetails) meeting).getEndTime())) {
					return true;
				}
			}

			if (meeting instanceof Meeting) {
				if (currTimeMillis <= 0 || ((Meeting) meeting).getStatus() != EmMeetingStatus.start.getValue()) {
					return false;
				} else if (currTimeMillis >= toTimeMillis(((Meeting) meeting).getStartTime()) && currTimeMillis <= toTimeMillis(((Meeting) meeting).getEndTime())) {
					return true;
				}
			}

			if (meeting instanceof RegularMeeting) {
				if (currTimeMillis <= 0 || ((RegularMeeting) meeting).getStatus() != EmMeetingStatus.start.getValue()) {
					return false;
				} else if (currTimeMillis >= toTimeMillis(((RegularMeeting) meeting).getStartTime()) && currTimeMillis <= toTimeMillis(((RegularMeeting) meeting).getEndTime())) {
					return true;
				}
			}

		}
		return false;
	}

	public static boolean isNowBrforeStartTime(String startTime) {

		boolean result = false;
		if (!StringUtils.isNull(startTime)) {

			long startTimeLong = toTimeMillis(startTime);

			// Compares against server time rather than the device clock; an empty start time
			// leaves the result false.
			long currentTimeLong = TruetouchGlobal.getServerTime();

			result = (currentTimeLong < startTimeLong);

		}
		return result;
	}

	/** 查询未结束的会议(非单次)时，正在进行的会议状态有时延迟，判断该会议是否真正进行 */
	public static boolean judgeIsMeeting4StatusAndStarttime(Meeting meeting, long currentTimeMillis) {
		// Both the start status and the time window are required, so a meeting whose status still
		// reads start outside its scheduled span is not treated as running.
		return meeting != null && currentTimeMillis >= toTimeMillis(meeting.getStartTime()) && currentTimeMillis <= toTimeMillis(meeting.getEndTime()) && isMeeting(meeting.getStatus());
	}

	/** 结束的判断标准 */
	public static boolean judgeOver4StatusOrEndtime(Meeting meeting, long currentTimeMillis) {
		boolean result = false;

		if (meeting != null) {
			// An over status decides at once; otherwise the meeting is over only strictly after
			// its end, so at the exact end millisecond it is not yet over.
			if (meeting.getStatus() == EmMeetingStatus.over.getValue()) {
				result = true;
			} else {
				result = currentTimeMillis > toTimeMillis(meeting.getEndTime());
			}
		}
		return result;
	}

	/** 会议结束的判断标准 */
	public static boolean judgeOver4Endtime(String endTime, long currentTimeMillis) {
		boolean result = false;

		// A missing end time counts as not over.
		if (StringUtils.isNull(endTime)) {
			result = false;
		} else {
			result = currentTimeMillis > toTimeMillis(endTime);
		}
		return result;
	}

	/** 可用会议(也就是可以显示的)的判断标准 */
	public static boolean isAvilable(Meeting meeting, long currentTimeMillis) {
		boolean result = false;

		if (meeting != null) {

			// Over, deleted, occupied, awaiting-approval and failed-approval statuses are never
			// available; any other status stays available until its end time passes.
			if (meeting.getStatus() == EmMeetingStatus.over.getValue()) {
				result = false;
			} else if (meeting.getStatus() == EmMeetingStatus.del.getValue()) {
				// 删除会议
				result = false;
			} 
			else if (meeting.getStatus() == EmMeetingStatus.takeup.getValue()) {
				// 管理员占用会议室
				result = false;
			} else if (meeting.getStatus() == EmMeetingStatus.approval.getValue()) {
				// 等待审批状态
				result = false;
			} else if (meeting.getStatus() == EmMeetingStatus.notapproval.getValue()) {
				// 不通过审批
				result = false;
			} 
			else {
				// A non-positive current time skips the end check and counts the meeting as
				// available; at exactly the end millisecond it is no longer available.
				result = currentTimeMillis <= 0 || currentTimeMillis < toTimeMillis(meeting.getEndTime());
			}
		}

		return result;
	}

	/** 判断会议列表是否显示 */
	public static boolean isNotDiaplayMeeting(Meeting meeting) {
		boolean result = false;
		if (meeting != null) {
			// Unlike isAvilable, the over status is not in this set, so ended meetings are still
			// listed.
			result = (meeting.getStatus() == EmMeetingStatus.del.getValue() || meeting.getStatus() == EmMeetingStatus.takeup.getValue() || meeting.getStatus() == EmMeetingStatus.approval.getValue() ||   meeting.getStatus() == EmMeetingStatus.notapproval.getValue());
		}
		return result;
	}

	public static boolean isUnconfirmed(Meeting meeting) {
		boolean result = false;
		if (meeting != null) {
			// Over and deleted meetings are never unconfirmed; any other meeting is unconfirmed
			// when it is not running by server time and its feedback still equals the no-feedback
			// ordinal.
			if (meeting.getStatus() != EmMeetingStatus.over.getValue() && meeting.getStatus() != EmMeetingStatus.del.getValue()) {
				result = (!MeetingManager.isRealMeeting(meeting, TruetouchGlobal.getServerTime())) && (meeting.getFeedbackStatus() == EmParticipatResponse.emResponseNoFeedback.ordinal());
			}
		}
		return result;
	}

	public static boolean isFeedbackReject(Meeting meeting, boolean judeMymoid) {
		// A null meeting keeps this initial true. When judeMymoid is set, a meeting organized by
		// the current user is never treated as rejected, whatever its feedback value.
		boolean result = true;
		if (meeting != null) {
			if (judeMymoid) {
				if (StringUtils.equals(meeting.getOrganigerMoid(), TTBaseApplicationImpl.getApplication().getMoid())) {
					result = false;
				}else{
                    result = meeting.getFeedbackStatus() == EmParticipatResponse.emResponseReject.ordinal();
                }
			} else {
				result = meeting.getFeedbackStatus() == EmParticipatResponse.emResponseReject.ordinal();
			}
		}

		return result;
	}
	


	/** 判断是否是自己创建的会议 */
	public static boolean isMyCreated(Meeting meeting, String moid) {
		boolean result = false;

		if (meeting != null) {

			// The custom feedback ordinal marks the meeting as the user's own before the organizer
			// moid is checked; an empty organizer moid leaves the result false.
			if (meeting.getFeedbackStatus() == EmParticipatResponse.emResponseCustom.ordinal()) {
				result = true;
			} else if (!StringUtils.isNull(meeting.getOrganigerMoid())) {
				result = StringUtils.equals(moid, meeting.getOrganigerMoid());
			}
		}
		return result;
	}

	/** 判断是否是周期会议 */
	public static boolean isRegularMeeting(int regularId) {
		// Zero or negative regular ids mean a single meeting.
		return regularId > 0;
	}

	public static ArrayList<Integer> devicesId4BinaryString(String binaryStr) {
		ArrayList<Integer> deviceIds = new ArrayList<Integer>();
		// Reads the string as a bit mask starting from its last character, which is position 1.
		// For "0101" the reversed text is "1010", so ids 1 and 3 are returned. Characters other
		// than '1' are skipped, and a null or empty string gives an empty list.
		if (binaryStr != null && binaryStr.length() != 0) {
			StringBuffer sb = new StringBuffer(binaryStr);
			String s = sb.reverse().toString();
			for (int i = 1; i <= s.length(); i++) {
				if (s.charAt(i - 1) == '1') {
					deviceIds.add(i);
				}
			}

		}
		return deviceIds;
	}

	/**
	 * 判断会议是否存在冲突
	 * 
	 * @param ml1
	 * @param ml2
	 * @return true 会议存在冲突
	 */
	public static boolean isClash(Meeting ml1, Meeting ml2) {
		boolean result = false;
		// If either meeting is null or over, the result stays false without any time conversion.
		if (ml1 != null && ml2 != null && !isOver(ml1.getStatus())) {
			
			long startMillis = toTimeMillis(ml1.getStartTime());
			long endMillis = toTimeMillis(ml1.getEndTime());
			
			if (!isOver(ml2.getStatus())) {
				long startMillis2 = toTimeMillis(ml2.getStartTime());
				long endMillis2 = toTimeMillis(ml2.getEndTime());
				result = isClash(startMillis, endMillis, startMillis2, endMillis2);
			}
		}
		return result;
	}

	/**
	 * 判断会议是否存在冲突
	 * 
	 * @param otherBeginTime
	 *            毫秒时间
	 * 
	 * @param otherEndTime
	 *            毫秒时间
	 * 
	 * @param myBeginTime
	 *            毫秒时间
	 * @param myEndTime
	 *            毫秒时间
	 * @return
	 */
	public static boolean isClash(long myBeginTime, long myEndTime, long otherBeginTime, long otherEndTime) {

		boolean result = true;
		// A zero in any of the four times counts as no clash.
		if (myBeginTime == 0 || myEndTime == 0 || otherBeginTime == 0 || otherEndTime == 0) {
			return false;
		}

		// Identical intervals clash straight away.
		if (myBeginTime == otherBeginTime && myEndTime == otherEndTime) {
			return true;
		}

		// Intervals that only touch do not clash: 09:00–10:00 against 10:00–11:00 is false here,
		// while 09:00–10:00 against 09:30–11:00 passes both checks and stays true. The test gives
		// the same answer with the two intervals swapped.
		if (myEndTime <= otherBeginTime) {
			result = false;
		} else if (myBeginTime >= otherEndTime) {
			result = false;
		}
		return result;
	}

	/**
	 * 检测冲突会议和进行中的会议
	 * 
	 * @param meetingMap
	 * @return SparseArray<List<Integer>> 0: 冲突会议, 1: 进行中的会议
	 */
	public static SparseArray<List<Integer>> checkClashAndConveningMeetids(Map<Integer, List<Meeting>> meetingMap) {

		SparseArray<List<Integer>> arr = null;

		// An empty or null map gives null instead of an empty SparseArray.
		if (meetingMap == null || meetingMap.isEmpty()) {
			return null;
		}

		Set<Map.Entry<Integer, List<Meeting>>> set = meetingMap.entrySet();
		if (set == null || set.isEmpty())
			return null;

		Iterator<Map.Entry<Integer, List<Meeting>>> it = set.iterator();
		if (it == null)
			return null;

		List<Integer> clashMeetids = new ArrayList<Integer>();
		List<Integer> conveningMeetids = new ArrayList<Integer>();

		// All map values are merged into one list, so a meeting listed under several keys appears
		// several times; the contains checks keep each id once in both outputs.
		List<Meeting> list = new ArrayList<Meeting>();

		while (it.hasNext()) {

			Map.Entry<Integer, List<Meeting>> entry = it.next();

			if (entry != null) {
				list.addAll(entry.getValue());
			}
		}

		/* 会议没有结束才检测是否冲突 */
		for (Meeting currMeet : list) {

			// 当前meet
			if (currMeet == null) {
				continue;
			}

			// 遭到拒绝的会议不进行冲突检查
			if (MeetingManager.isFeedbackReject(currMeet, true)) {
				continue;
			}

			if (!MeetingManager.isAvilable(currMeet, TruetouchGlobal.getServerTime())) {
				continue;
			}

			if (MeetingManager.isOver(currMeet.getStatus())) {
				// 已结束

				continue;
			}

			if (MeetingManager.isDel(currMeet.getStatus())) {
				// 已删除
				continue;
			} 

			int currId = currMeet.getId();

			// 获取进行中的会议
			if (MeetingManager.isRealMeeting(currMeet, TruetouchGlobal.getServerTime())) {
				if (!conveningMeetids.contains(currId)) {
					conveningMeetids.add(currId);
				}
			}

			boolean hasClash = false;
			// Every remaining meeting is compared against the current one, so the work grows with
			// the square of the list size.
			for (Meeting m : list) {

				if (m == null) {
					continue;
				}

				if (m.getId() == currId) {
					continue;
				}

				if (MeetingManager.isFeedbackReject(m, true)) {
					continue;
				}

				if (!MeetingManager.isAvilable(m, TruetouchGlobal.getServerTime())) {
					continue;
				}

				if (MeetingManager.isOver(m.getStatus())) {
					continue;
				}

				if (MeetingManager.isDel(m.getStatus())) {
					continue;
				} 

				// isClash is symmetric and both meetings pass the same filters, so each clashing
				// meeting gets into clashMeetids when the other meeting's outer iteration reaches
				// it as m; this is how currMeet's own id is added.
				if (isClash(currMeet, m)) {

					// 检测当前会议冲突的会议

					if (!clashMeetids.contains(m.getId())) {
						clashMeetids.add(m.getId());
					}

					hasClash = true;
				}
			}

			// 检测当前会议是否冲突
			if (hasClash) {

				if (!clashMeetids.contains(currId)) {
					clashMeetids.contains(currId);
				}
			}

		}

		// Key 0 holds the clashing ids and key 1 the running ids; both lists may be empty.
		arr = new SparseArray<List<Integer>>(2);
		arr.put(0, clashMeetids);
		arr.put(1, conveningMeetids);

		return arr;
	}

	/**
	 * 
	 * @return {@link String} [0]->startTime;[1]->endTime;
	 */
	public static String[] computQueryMeetTime() {

		String[] times = new String[2];
		long currMillis = TruetouchGlobal.getServerTime();

		// 截止时间
		String endDay = new MeetPrefrences().getMeetDealline();
		// 设置默认截止时间
		if (StringUtils.isNull(endDay)) {
			// A missing saved deadline defaults to eight days from now; 8 * 24 * 60 * 60 * 1000 is
			// 691200000 ms, which still fits in an int before it is added to the long.
			endDay = TimeUtils.formatMilliseconds(currMillis + 8 * 24 * 60 * 60 * 1000, "yyyy-MM-dd");
		}

		// The deadline text is parsed again, with now plus eight days passed as the third
		// argument, and then pushed one day later. The query end is therefore the day after the
		// deadline, and with the default deadline it lands nine days after today.
		endDay = TimeUtils.formatMilliseconds(TimeUtils.toMilliseconds(endDay, "yyyy-MM-dd", currMillis + 8 * 24 * 60 * 60 * 1000) + 24 * 60 * 60 * 1000, "yyyy-MM-dd");

		// 开始时间当天
		times[0] = TimeUtils.formatMilliseconds(currMillis, "yyyy-MM-dd");
		// Returns [today, day after the deadline], both formatted as yyyy-MM-dd.
		times[1] = endDay;

		return times;
	}

	/**
	 * 
	 * @param startDate
	 *            yyyy-mm-dd
	 * @param endDate
	 *            yyyy-mm-dd
	 * @param weekDays
	 *            周期模式下的week, pattern:1,2,3,4,5
	 * @param repeatType
	 * @param frequency
	 * @return
	 */
	public static List<String> computRegularMeetingDates(String startDate, String endDate, String weekDays, int repeatType, int frequency) {
		List<String> dates = new ArrayList<String>();
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		// Both dates must be yyyy-MM-dd; their parts are parsed directly, so text that is not
		// numeric throws NumberFormatException.
		String[] startdate = startDate.split("-");
		String[] enddate = endDate.split("-");

		// An empty weekday string returns an empty list before any weekday parsing.
		if (weekDays == null || "".equals(weekDays)) {
			dates = new ArrayList<String>(0);
			return dates;
		}
		String week[] = weekDays.split(",");
		Integer[] intWeek = new Integer[week.length];
		for (int i = 0; i < week.length; i++)
			intWeek[i] = Integer.parseInt(week[i]) + 1;
		// set keeps the time of day from getInstance. start and end are created moments apart, so
		// end carries almost the same time, slightly later, and a candidate on the end date is not
		// counted as after end.
		start.set(Integer.parseInt(startdate[0]), Integer.parseInt(startdate[1]) - 1, Integer.parseInt(startdate[2]));
		// getTime forces the Calendar to recompute its fields after set, so the later DAY_OF_WEEK
		// sets start from a settled date.
		start.getTime();
		end.set(Integer.parseInt(enddate[0]), Integer.parseInt(enddate[1]) - 1, Integer.parseInt(enddate[2]));
		end.getTime();

		Calendar currdate = (Calendar) start.clone();
		// Sorting keeps the dates inside each week in ascending order.
		Arrays.sort(intWeek);
		while (!currdate.after(end)) {

			for (int i = 0; i < intWeek.length; i++) {

				// Moves currdate to the requested weekday within its current week, and the
				// Calendar's locale-dependent first day of week decides which days that week
				// holds; days before start or after end are dropped by the next check.
				currdate.set(Calendar.DAY_OF_WEEK, intWeek[i]);

				if (!currdate.before(start) && !currdate.after(end)) {
					dates.add(TimeUtils.simpleDateFormat(currdate.getTime(), "yyyy-MM-dd"));
				}
			}
			// Rewinds to Sunday of the week and then jumps frequency weeks, so frequency 2 yields
			// every other week; frequency must be positive for currdate to pass end.
			currdate.set(Calendar.DAY_OF_WEEK, 1);
			currdate.add(Calendar.WEEK_OF_YEAR, frequency);
		}
		return dates;
	}

	/**
	 * 周期会议日期
	 * 
	 * @param startDate
	 *            开始日期 ， yyyy-MM-dd
	 * @param endDate
	 *            结束日期， yyyy-MM-dd
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param weekDays
	 *            周
	 * @param repeatType
	 * @param frequency
	 * @return {@link String}
	 */
	public static String getRegularMeetingDateInfo(String startDate, String endDate, String startTime, String endTime, String weekDays, int repeatType, int frequency) {
		try {
			// Drops the year by cutting at the first '-', then writes the month-day as "MM月dd日";
			// any exception here is ignored and leaves the dates as they are.
			startDate = startDate.substring(startDate.indexOf("-") + 1);
			endDate = endDate.substring(endDate.indexOf("-") + 1);
			startDate = startDate.replace("-", "月");
			startDate = startDate + "日";

			endDate = endDate.replace("-", "月");
			endDate = endDate + "日";

		} catch (Exception e) {
		}

		StringBuffer dateInfoSB = new StringBuffer();
		dateInfoSB.append(startDate).append("开始,");
		String[] week = null;
		if (!StringUtils.isNull(weekDays)) {
			week = weekDays.split(",");

		}
		// The empty check runs after the start prefix has been built, so an empty weekday string
		// throws that prefix away and returns "".
		if (weekDays == null || "".equals(weekDays)) {
			return "";
		}
		// Frequency 1 reads as every week; any other value is written as a Chinese numeral between
		// "每" and "周的".
		if (frequency == 1) {
			dateInfoSB.append("每周的");
		} else {

			String frequency2 = StringUtils.convertNumeral2ChineseNum(frequency);

			dateInfoSB.append("每").append(frequency2).append("周的");

		}

		if (week != null) {
			for (int i = 0; i < week.length; i++) {
				// Day "0" is written as Sunday ("周日"); other day strings go through the same
				// numeral conversion after "周", and "、" separates the days but does not follow the
				// last one.
				dateInfoSB.append("周").append(week[i].equals("0") ? "日" : StringUtils.convertNumeral2ChineseNum(week[i]));
				if (i != week.length - 1) {
					dateInfoSB.append("、");
				}
			}
		}
		// Ends with " start-end,到<end date>结束", using the converted end date.
		dateInfoSB.append(" ").append(startTime).append("-").append(endTime).append(",").append("到").append(endDate).append("结束");

		return dateInfoSB.toString();
	}

	/**
	 * 预定会议
	 * {@link LockMeetRooms}
	 * {@link EmMeetEditType}
	 * @param activity
	 */
	public static void bookMeeting(Activity activity, LockMeetRooms lockMeetRooms,EmMeetEditType type) {
		// A null type opens nothing.
		if (type==null){
			return;
		}
		Intent intent = new Intent(activity, MeetingBookUI.class);
		intent.setAction(type.getAction());

		Bundle extras = new Bundle();
		// The edit type travels twice, as the intent action and as a serializable extra; the room
		// lock is sent as a Gson JSON string, which reads "null" when lockMeetRooms is null.
		extras.putSerializable("type",type);
		extras.putString("LockMeetRooms", new Gson().toJson(lockMeetRooms));
		intent.putExtras(extras);
		ActivityUtils.openActivity(activity, intent);

	}

	/**
	 * 查询空闲房间
	 *
	 * @param activity :{@link Activity}
	 * @param timeMillis
	 * @param duration : 半小时的整数倍
	 * @param roomIds
	 * @param type
	 * @param requestCode :{@literal} if -1 下一级页面完成后本层页面不做任何事情， activity.startActivity(intent);
	 */
	public static void selectFreeRoom(Activity activity, long timeMillis, float duration, List<Integer> roomIds, EmMeetEditType type, boolean isMultipleChoice, int requestCode) {

		if (type==null){
			return;
		}
		Intent intent = new Intent(activity, MeetingFreeRoomsUI.class);

		intent.setAction(type.getAction());

		Bundle extras = new Bundle();
		extras.putFloat("duration", duration);
		extras.putLong("TimeMillis", timeMillis);
		extras.putSerializable("type", type);
		extras.putBoolean("isMultipleChoice", isMultipleChoice);

		if (roomIds != null) {
			// The list is cast to ArrayList, so callers must pass an ArrayList or the call throws
			// ClassCastException; a null list leaves this extra out.
			extras.putIntegerArrayList("RoomIds", (ArrayList<Integer>) roomIds);
		}

		intent.putExtras(extras);


		// -1 starts the screen without waiting for a result; any other value starts it for a
		// result with that code.
		if (requestCode == -1) {
			ActivityUtils.openActivity(activity, intent);
		} else {
			ActivityUtils.openActivity(activity, intent, requestCode);
		}
		
	}



	/**
	 * 会议详情
	 * 
	 * @param activity
	 * @param meetingId
	 * @param showRegularDetails
	 *            显示周期会议
	 * @param isRegularMeeting
	 *            标识是否周期会议
	 */
	public static void openMeetingDetailsActivity(Activity activity, int meetingId, boolean showRegularDetails, boolean isRegularMeeting, int regularId) {
		// Delegates with -1 as the request code.
		openMeetingDetailsActivity(activity, meetingId, showRegularDetails, isRegularMeeting, regularId, -1);
	}

	/**
	 * 会议详情
	 * 
	 * @param activity
	 * @param meetingId
	 * @param showRegularDetails
	 *            显示周期会议
	 * @param isRegularMeeting
	 *            标识是否周期会议
	 * @param requestCode
	 *            请求码
	 */
	public static void openMeetingDetailsActivity(Activity activity, int meetingId, boolean showRegularDetails, boolean isRegularMeeting, int regularId, int requestCode) {
		Bundle pBundle = new Bundle();
		pBundle.putInt("meetingId", meetingId);
		pBundle.putBoolean("isRegularMeeting", isRegularMeeting);
		pBundle.putBoolean("showRegularDetails", showRegularDetails);
		pBundle.putInt("regularId", regularId);
		ActivityUtils.openActivity(activity, MeetingDetailsUI.class, pBundle, requestCode);
	}

	/**
	 * 选择入会方式
	 * 
	 * @param currActivity
	 * @param meet
	 * @param hasRoom
	 */
	public static void joinMeetingWay(TTActivity currActivity, Meeting meet, boolean hasRoom) {
		// Video meetings let the user choose how to join; any other meeting sends the in-person
		// join at once.
		if (meet.isVideoMeeting()) {
			pupJoinMeetingWayDialog(currActivity, meet, hasRoom);
		} else {
			joinMeeting4Entities(currActivity, meet);
		}
	}

	public static void openMeetingClashList(Activity activity, int srcMeetId, String startTime, String endTime) {
		Intent intent = new Intent(activity, MeetingClashList.class);
		intent.putExtra("meetingStartTime", startTime);
		intent.putExtra("meetingEndTime", endTime);
		intent.putExtra("clashMeetingId", srcMeetId);
		ActivityUtils.openActivity(activity, intent);
	}

	public static void pupJoinMeetingWayDialog(final TTActivity currActivity, final Meeting meet, boolean hasRoom) {


		// Looked up before the dialog is built, so the sheet can be hosted on the main meeting
		// view when one exists.
		final MainMeeting mainMeetingView  = SlidingMenuManager.getMainMeeting(true);

		if (currActivity!=null){
			// Clears any dialog already showing so that only this sheet remains.
			currActivity.dismissAllDialogFragment();
		}

		if (meet != null) {

			final View.OnClickListener cancel = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
				}
			};

			// Each choice closes the current dialog first and then starts its join path.
			final View.OnClickListener joinMeeting4EntitiesListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}

					joinMeeting4Entities(currActivity, meet);
				}
			};

			final View.OnClickListener joinMeeting4ClientListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
					joinMeeting4Client(currActivity, meet);
				}
			};

			final View.OnClickListener joinMeeting4PhoneListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity != null) {
						currActivity.closeCurrDialogFragment();
					}

					joinMeeting4Phone(currActivity, "joinMeeting4PhoneDilog", meet);
				}
			};

			DialogFragment df;
			// Listener order must match the string array entries. With a room the sheet offers
			// in-person, client, phone and cancel; without one, the in-person entry and its
			// listener are both left out, and types marks the last entry as cancel.
			if (hasRoom) {
				df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(currActivity.getSupportFragmentManager().beginTransaction(), JOINMEETINGWAY_TAG, new View.OnClickListener[] { joinMeeting4EntitiesListener, joinMeeting4ClientListener, joinMeeting4PhoneListener, cancel }, null,
						R.array.meet_join_way, null, new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel }, meet.getSubject(), TruetouchApplication.getContext().getString(R.string.meeting_join_way_hint));
			} else {
				df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(currActivity.getSupportFragmentManager().beginTransaction(), JOINMEETINGWAY_TAG, new View.OnClickListener[] { joinMeeting4ClientListener, joinMeeting4PhoneListener, cancel }, null,
						R.array.meet_join_way_noroom, null, new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel }, meet.getSubject(), TruetouchApplication.getContext().getString(R.string.meeting_join_way_hint));
			}



			// The sheet is hosted on the main meeting view when present, otherwise on the calling
			// activity.
			if (mainMeetingView != null) {
				mainMeetingView.setDialogFragment(df, JOINMEETINGWAY_TAG, true);
			} else {
				if (currActivity != null) {
					currActivity.setDialogFragment(df, JOINMEETINGWAY_TAG, true);
				}
			}

		}

	}

	/**
	 * @param meet
	 * @param isClash
	 * @param hasRoom
	 *            (是否预定会议室)
	 */

	public static void pupMeetingItemWayDialog(final TTActivity currActivity, final Meeting meet, boolean isClash, final boolean hasRoom) {
		

		final MainMeeting mainMeetingView  = SlidingMenuManager.getMainMeeting(true);

		if (currActivity!=null){
			currActivity.dismissAllDialogFragment();
		}


		if (meet != null) {

			final View.OnClickListener clashCheck = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
					openMeetingClashList(currActivity, meet.getId(), meet.getStartTime(), meet.getEndTime());
				}
			};
			final View.OnClickListener queryDetail = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
					// The regular flag survives only for an unconfirmed meeting, so a confirmed
					// occurrence opens as a single meeting; the same flag is passed as both
					// showRegularDetails and isRegularMeeting.
					boolean isRegularMeeting = MeetingManager.isRegularMeeting(meet.getRegularMeetingId());
					isRegularMeeting = MeetingManager.isUnconfirmed(meet) ? isRegularMeeting : false;
					openMeetingDetailsActivity(currActivity, meet.getId(), isRegularMeeting, isRegularMeeting, meet.getRegularMeetingId());
				}
			};
			final View.OnClickListener join = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
					joinMeetingWay(currActivity, meet, hasRoom);
				}
			};
			final View.OnClickListener refuse = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
					pupRefuseMeetingDialog(meet);
				}
			};
			final View.OnClickListener cancel = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}
				}
			};

			int arrayResId;
			PcEmDialogType[] types;
			View.OnClickListener[] listeners;

			// Unconfirmed meetings offer details, join and refuse, with clash check added first
			// when clashing. Rejected meetings offer details and join, and clashing confirmed
			// meetings offer clash check and details. Each types array has one more entry than its
			// listeners, the trailing cancel.
			if (MeetingManager.isUnconfirmed(meet)) {
				if (isClash) {
					arrayResId = R.array.meet_unconfirmed_clash;
					types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
					listeners = new View.OnClickListener[] { clashCheck, queryDetail, join, refuse };
				} else {
					arrayResId = R.array.meet_unconfirmed_way;
					types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
					listeners = new View.OnClickListener[] { queryDetail, join, refuse };
				}

			} else if (MeetingManager.isFeedbackReject(meet, true)) {
				arrayResId = R.array.meet_refused_way;
				types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
				listeners = new View.OnClickListener[] { queryDetail, join };
			} else if (isClash) {
				arrayResId = R.array.meet_details_clash;
				types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
				listeners = new View.OnClickListener[] { clashCheck, queryDetail };
			} else {

				// When there is nothing to choose, the details screen opens directly and no sheet
				// is shown.
				openMeetingDetailsActivity(currActivity, meet.getId(), false, false, meet.getRegularMeetingId());

				return;
			}

			DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(currActivity.getSupportFragmentManager().beginTransaction(), SELECTWAY_TAG, listeners, null, arrayResId, null, types, "", "");

			if (mainMeetingView != null) {
				mainMeetingView.setDialogFragment(df, SELECTWAY_TAG, true);
			} else {
				if (currActivity != null) {
					currActivity.setDialogFragment(df, SELECTWAY_TAG, true);
				}
			}

		}

	}

	public static void pupRefuseMeetingDialog(final Meeting meet) {
		

		final MainMeeting mainMeetingView  = SlidingMenuManager.getMainMeeting(true);
		// Takes the foreground activity from AppGlobal instead of a parameter and casts it to
		// PcActivity.
		final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();

		if (currActivity!=null){
			currActivity.closeCurrDialogFragment();
		}
		
		if (meet != null) {

			View.OnClickListener makesure = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (currActivity!=null){
						currActivity.closeCurrDialogFragment();
					}

					// The network is checked only when the user confirms; with no network a toast
					// is shown and no request is sent.
					if (!NetWorkUtils.isAvailable(TruetouchApplication.getApplication())) {
						PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
					} else {

						if (mainMeetingView != null) {
							// The main meeting view, or otherwise a MeetingClashList screen, is
							// notified before the request goes out.
							mainMeetingView.meetingFeedAction();
						} else {
							if (currActivity instanceof MeetingClashList) {
								((MeetingClashList) currActivity).meetingFeedAction();
							}
						}

						// An unconfirmed regular meeting is refused for its whole series through
						// its regular id; any other meeting is refused by its own id. Both calls
						// send rejectreason_2 with false, where the join paths pass true.
						if (MeetingManager.isRegularMeeting(meet.getRegularMeetingId()) && MeetingManager.isUnconfirmed(meet)) {

							/* 周期会议 */
							MeetingLibCtrl.mgRestMeetingRegularFeedReq(meet.getRegularMeetingId(), EmMeetJoinType.reject,
									EmMeetRejectreason.rejectreason_2, false);

						} else {

							MeetingLibCtrl.mgRestMeetingFeedReq(meet.getId(), EmMeetJoinType.reject,
									EmMeetRejectreason.rejectreason_2, false, "");
						}
					}

				}
			};

			View.OnClickListener cancel = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (currActivity != null) {
						// Cancel dismisses every dialog, not just this one.
						currActivity.dismissAllDialogFragment();
					}
				}
			};

			// The confirm and cancel entries come from meeting_confirm, and
			// meeting_nonparticipator is the title.
			DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(currActivity.getSupportFragmentManager().beginTransaction(), REFUSEMEETING_TAG, new View.OnClickListener[] { makesure, cancel }, null, R.array.meeting_confirm, null,
					new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel }, TruetouchApplication.getContext().getString(R.string.meeting_nonparticipator), "");

			if (mainMeetingView != null) {
				mainMeetingView.setDialogFragment(df, REFUSEMEETING_TAG, true);
			} else {
				if (currActivity != null) {
					currActivity.setDialogFragment(df, REFUSEMEETING_TAG, true);
				}
			}

		}

	}

	public static void joinMeeting4Entities(TTActivity currActivity, Meeting meet) {
		// Without a network only a toast is shown and no feedback is sent.
		if (!NetWorkUtils.isAvailable(TruetouchApplication.getContext()))
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
		else {

			MainMeeting mainMeetingView  = SlidingMenuManager.getMainMeeting(true);

			if (mainMeetingView != null) {
				mainMeetingView.meetingFeedAction();
			} else {
				if (currActivity instanceof MeetingClashList) {
					((MeetingClashList) currActivity).meetingFeedAction();

				}
			}

			// Same routing as the refusal: series-wide feedback only for an unconfirmed regular
			// meeting, otherwise feedback for this meeting's id.
			if (MeetingManager.isRegularMeeting(meet.getRegularMeetingId()) && MeetingManager.isUnconfirmed(meet)) {

				/* 周期会议 */
				MeetingLibCtrl.mgRestMeetingRegularFeedReq(meet.getRegularMeetingId(), EmMeetJoinType.entities,
						EmMeetRejectreason.none, true);

			} else {

				MeetingLibCtrl.mgRestMeetingFeedReq(meet.getId(), EmMeetJoinType.entities, EmMeetRejectreason.none,
						true, "");

			}
		}
	}

	public static void joinMeeting4Client(TTActivity currActivity, Meeting meet) {
		if (!NetWorkUtils.isAvailable(TruetouchApplication.getContext()))
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
		else {

			MainMeeting mainMeetingView  = SlidingMenuManager.getMainMeeting(true);

			if (mainMeetingView != null) {
				mainMeetingView.meetingFeedAction();
			} else {
				if (currActivity instanceof MeetingClashList) {
					((MeetingClashList) currActivity).meetingFeedAction();
				}
			}

			// Same routing as the in-person join, with the client join type.
			if (MeetingManager.isRegularMeeting(meet.getRegularMeetingId()) && MeetingManager.isUnconfirmed(meet)) {

				/* 周期会议 */
				MeetingLibCtrl.mgRestMeetingRegularFeedReq(meet.getRegularMeetingId(), EmMeetJoinType.client,
						EmMeetRejectreason.none, true);

			} else {

				MeetingLibCtrl.mgRestMeetingFeedReq(meet.getId(), EmMeetJoinType.client, EmMeetRejectreason.none,
						true, "");
			}
		}
	}

	public static void joinMeeting4Phone(final TTActivity currActivity, String tag, final Meeting meet) {

		// The network is checked before the input dialog opens, not when the number is confirmed.
		if (!NetWorkUtils.isAvailable(TruetouchApplication.getContext()))
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
		else {

			PcDialogFragmentUtilV4.bottomPopupInputDialogFragment(
					TruetouchApplication.getApplication().getString(R.string.meeting_join_input_number),
					currActivity.getSupportFragmentManager().beginTransaction(), tag,
					new OnOkListener() {

						@Override
						public void onOkClick(Dialog dialog, final String phone) {

							// Invalid input shows a toast and returns before cancel, so the dialog
							// stays open for correction.
							if (StringUtils.isNull(phone)) {
								PcToastUtil.Instance().showCustomShortToast(R.string.meeting_join_phone_wrong);
								return;
							}

							if (!PhoneNumUtils.isPhoneNum(phone)) {
								PcToastUtil.Instance().showCustomShortToast(R.string.meeting_join_phone_wrong);
								return;
							}

							ImeUtil.hideIme(dialog.getCurrentFocus());

							dialog.cancel();

							// The number is saved in TTPreferences and, below, in MeetPrefrences;
							// the MeetPrefrences copy is read back as the dialog's initial text
							// next time.
							new TTPreferences().putLastInputPhonenum(phone);


							MainMeeting mainMeetingView  = SlidingMenuManager.getMainMeeting(true);

							if (mainMeetingView != null) {
								mainMeetingView.meetingFeedAction();
							} else {
								if (currActivity instanceof MeetingClashList) {
									((MeetingClashList) currActivity).meetingFeedAction();
								}
							}

							new MeetPrefrences().putJoinMeeting4PhoneNum(phone);

							// The entered number goes with the call join type in both the
							// series-wide and the single-meeting request.
							if (MeetingManager.isRegularMeeting(meet.getRegularMeetingId()) && MeetingManager.isUnconfirmed(meet)) {

								/* 周期会议 */
								MeetingLibCtrl.mgRestMeetingRegularFeedReq(meet.getRegularMeetingId(), EmMeetJoinType.call,
										EmMeetRejectreason.none, true, phone);

							} else {

								MeetingLibCtrl.mgRestMeetingFeedReq(meet.getId(), EmMeetJoinType.call, EmMeetRejectreason.none,
										true, phone);
							}

						}
					},
					new MeetPrefrences().getJoinMeeting4PhoneNum(), "", 15,
					InputType.TYPE_CLASS_PHONE, false);

		}
	}

	public static void modifyMeeting(Context context, Meetingdetails meetingdetails, List<String> moids, TMTVideoConferenceInfo videoConferenceInfo) {

		// Builds the modify request from the stored details, replacing the participant list with
		// the given moids.
		if (meetingdetails != null) {


			int meetingId = meetingdetails.meetingId;


			TagAddMeet addMeet = new TagAddMeet();

			addMeet.subject = meetingdetails.subject;
			// The day is taken from the start time only, and both ends give just HH:mm, so the
			// request describes a single day.
			addMeet.day = toDate(meetingdetails.startTime);
			addMeet.startShortTime = MeetingManager.toTimeHHmm(meetingdetails.startTime);
			addMeet.endShortTime = MeetingManager.toTimeHHmm(meetingdetails.endTime);


			List<Integer> roomIds = meetingdetails.getRoomIdList();
			// A null or empty room list leaves roomIds unset, while a missing moid list becomes an
			// empty participants array.
			if (roomIds != null && !roomIds.isEmpty()) {
				addMeet.roomIds = new int[roomIds.size()];
				for (int i = 0; i < roomIds.size(); i++) {
					addMeet.roomIds[i] = roomIds.get(i);
				}
			}


			addMeet.phone = meetingdetails.phoneNo;

			addMeet.mobile = meetingdetails.mobilePhone;


			addMeet.brief = meetingdetails.brief;
			addMeet.isVideoMeeting = meetingdetails.isVideoMeeting;

			if (moids != null && !moids.isEmpty()) {
				addMeet.participants = moids.toArray(new String[0]);
			} else {
				addMeet.participants = new String[0];
			}

			// A null conference info leaves meetingParam null.
			addMeet.meetingParam = getMeetingParam(videoConferenceInfo);

			MeetingLibCtrl.mgRestModifyMeetingReq(meetingId, addMeet);
		}

	}
	
	

	/**
	 * 修改会议
	 *
	 * @param meetingdetails :{@link Meetingdetails}
	 * @param meetRooms : {@link MeetingRoom}
	 * @param meetpersonlist :{@link MeetingPerson}
	 * @param videoConferenceInfo : {@link TMTVideoConferenceInfo}
	 */
	public static void modifyMeeting(Context context, Meetingdetails meetingdetails, List<MeetingRoom> meetRooms, List<MeetingPerson> meetpersonlist, TMTVideoConferenceInfo videoConferenceInfo) {

		if (meetingdetails != null) {


			int meetingId = meetingdetails.meetingId;

			TagAddMeet addMeet = new TagAddMeet();

			addMeet.subject = meetingdetails.subject;
			addMeet.day = toDate(meetingdetails.startTime);
			addMeet.startShortTime = MeetingManager.toTimeHHmm(meetingdetails.startTime);
			addMeet.endShortTime = MeetingManager.toTimeHHmm(meetingdetails.endTime);


			// Rooms and persons are read without null checks, so both lists must be non-null;
			// empty lists give empty arrays.
			addMeet.roomIds = new int[meetRooms.size()];
			for (int i = 0; i < addMeet.roomIds.length; i++) {
				addMeet.roomIds[i] = meetRooms.get(i).getId();
			}

			addMeet.phone = meetingdetails.phoneNo;
			addMeet.mobile = meetingdetails.mobilePhone;

			addMeet.participants = new String[meetpersonlist.size()];
			for (int i = 0; i < addMeet.participants.length; i++) {
				// Only each person's moid is sent.
				addMeet.participants[i] = meetpersonlist.get(i).getMoid();
			}

			addMeet.brief = meetingdetails.brief;
			addMeet.isVideoMeeting = meetingdetails.isVideoMeeting;

			addMeet.meetingParam = getMeetingParam(videoConferenceInfo);

			MeetingLibCtrl.mgRestModifyMeetingReq(meetingId, addMeet);
		}
	}

	public static TVMeetingParam getMeetingParam(TMTVideoConferenceInfo videoConfInfo) {
		// A null conference info gives null; otherwise the fields are copied one by one into the
		// request parameter type.
		if (videoConfInfo == null) {
			return null;
		}

		TVMeetingParam meetingParam = new TVMeetingParam();
		meetingParam.emClosedMeeting = videoConfInfo.emClosedMeeting;
		meetingParam.emDualmode = videoConfInfo.emDualMode;
		meetingParam.achEncryptedkey = videoConfInfo.achEncryptedKey;
		meetingParam.emEncryptedtype = videoConfInfo.emEncryptedType;
		meetingParam.bInitmute = videoConfInfo.bInitMute;
		meetingParam.emMeetingsafe = videoConfInfo.emMeetingSafe;
		meetingParam.emMeetingtype = videoConfInfo.emMeetingType;
		meetingParam.dwMeetingScale = videoConfInfo.dwMeetingScale;
		meetingParam.dwOneReforming = videoConfInfo.dwOneReforming;
		meetingParam.bVoiceInspireEnable = videoConfInfo.bVoiceInspireEnable;
		meetingParam.dwVoiceInspireTime = videoConfInfo.dwVoiceInspireTime;
		meetingParam.achPassword = videoConfInfo.achPassword;
		meetingParam.bPublicmeeting = videoConfInfo.bPublicMeeting;
		meetingParam.dwVipNum = videoConfInfo.dwVipCount;

		// VIP members are rebuilt as TMTTemplateAccount objects that keep only account and account
		// type; atVipList is iterated directly and must be non-null.
		meetingParam.atViplist = new ArrayList<TMTTemplateAccount>();
		List<TMTCreateConfMember> tMembers = videoConfInfo.atVipList;
		for (TMTCreateConfMember tmtCreateConfMember : tMembers) {
			TMTTemplateAccount account = new TMTTemplateAccount();
			account.achAccount = tmtCreateConfMember.achAccount;
			account.emAccountType = tmtCreateConfMember.emAccountType;

			meetingParam.atViplist.add(account);
		}

		meetingParam.tRecord = videoConfInfo.tRecord;
		meetingParam.tSatellite = videoConfInfo.tSatellite;

		// Speaker and admin stay null when the source has none.
		TMTTemplateAccount speaker = null;
		if (videoConfInfo.tSpeaker != null) {
			speaker = new TMTTemplateAccount();
			speaker.achAccount = videoConfInfo.tSpeaker.achAccount;
			speaker.emAccountType = videoConfInfo.tSpeaker.emAccountType;
		}
		meetingParam.tSpeaker = speaker;

		TMTTemplateAccount admin = null;
		if (videoConfInfo.tAdmin != null) {
			admin = new TMTTemplateAccount();
			admin.achAccount = videoConfInfo.tAdmin.achAccount;
			admin.emAccountType = videoConfInfo.tAdmin.emAccountType;
		}
		meetingParam.tAdmin = admin;

		meetingParam.dwVFormatNum = videoConfInfo.dwVideoCount;
		// The format lists are assigned by reference, so the parameter and the source share the
		// same list objects.
		meetingParam.atVideoFormatList = videoConfInfo.atVideoFormatList;
		meetingParam.dwDualFormatNum = videoConfInfo.dwDualCount;
		meetingParam.atDualFormatList = videoConfInfo.atDualFormatList;
		meetingParam.dwAFormatNum = videoConfInfo.dwAudioCount;
		meetingParam.atAudioFormatList = videoConfInfo.atAudioFormatList;

		// tMixInfo and its member list are dereferenced directly and must be non-null; mix members
		// are converted the same way as the VIP list.
		TMTSetMixInfo mixInfo = new TMTSetMixInfo();
		mixInfo.bEnable = videoConfInfo.tMixInfo.bEnable;
		mixInfo.emMode = videoConfInfo.tMixInfo.emMode;
		mixInfo.dwMixMemberCount = videoConfInfo.tMixInfo.dwMixMemberCount;
		mixInfo.atMixMemberList = new ArrayList<TMTTemplateAccount>();
		List<TMTCreateConfMember> tMTMembers = videoConfInfo.tMixInfo.atMixMemberList;
		for (TMTCreateConfMember tmtCreateConfMember : tMTMembers) {
			TMTTemplateAccount account = new TMTTemplateAccount();
			account.achAccount = tmtCreateConfMember.achAccount;
			account.emAccountType = tmtCreateConfMember.emAccountType;
			mixInfo.atMixMemberList.add(account);
		}
		meetingParam.tMixInfo = mixInfo;

		meetingParam.tVmp = videoConfInfo.tVmp;
		meetingParam.tPoll = videoConfInfo.tPoll;

		return meetingParam;
	}

	public static synchronized void delMyRegularMeeting(int meetingId) {
		// Only the first matching item is removed; the break right after remove stops the for-each
		// before its iterator advances again, which would otherwise throw
		// ConcurrentModificationException.
		for (MeetinglistItem meet : myRegularMeetinglist) {
			if (meet != null && meet.getId() == meetingId) {
				myRegularMeetinglist.remove(meet);
				break;
			}
		}
	}

	/**
	 * 获取自己在参会人员中的标识
	 * 
	 * @param listperson
	 * @return MeetingPerson
	 */
	public static MeetingPerson getPersonMe(List<MeetingPerson> listperson) {
		if (listperson != null) {
			for (int i = 0; i < listperson.size(); i++) {
				MeetingPerson person = listperson.get(i);
				if (person != null) {
					// Each moid is compared with the signed-in account's moid, and the first match
					// is returned; a null list or no match gives null. A new
					// ClientAccountInformation is created for each person checked.
					if (!StringUtils.isNull(person.getMoid()) && person.getMoid().equals(new ClientAccountInformation().getMoid())) {

						return person;
					}
				}
			}
		}
		return null;
	}

	public static int getStatusResource(Context context, MeetingPerson person) {

		int resId = R.drawable.trans;

		// No feedback keeps the transparent drawable; rejection maps to the no sign, and both
		// participation and the custom value map to the yes sign. Any other value also stays
		// transparent, and person must be non-null.
		if (person.getParticipatedMold() != EmParticipatResponse.emResponseNoFeedback.ordinal()) {

			if (person.getParticipatedMold() == EmParticipatResponse.emResponseReject.ordinal()) {
				resId = R.drawable.sign_no;
			} else if (person.getParticipatedMold() == EmParticipatResponse.emResponseParticipant.ordinal()) {
				resId = R.drawable.sign_yes;
			} else if (person.getParticipatedMold() == EmParticipatResponse.emResponseCustom.ordinal()) {
				//将没有账号的按默认已参与处理
				resId = R.drawable.sign_yes;
			}
		}

		return resId;
	}
	
	public static boolean isSimEnable(Context context) {
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		int state = mTelephonyMgr.getSimState();
		// Only an absent SIM counts as unavailable; any other state, whether ready or not, returns
		// true.
		if (TelephonyManager.SIM_STATE_ABSENT == state) {// 无SIM卡

			return false;

		}

		return true;

	}

	public static String createMeetingHistoryMessageContent(HistoryMessage hisMsg) {

		if (hisMsg == null)
			return "";

		// Falls back to the sender name, which saveMeetHistoryMessagee fills with the meeting
		// subject, so the subject is used both as the subject and as the default text.
		String meetContent = hisMsg.getContent();
		if (StringUtils.isNull(meetContent)) {
			meetContent = hisMsg.getSenderName();
		}

		// contentType holds the EmMeetMessageType ordinal stored by saveMeetHistoryMessagee and is
		// turned back into the type here.
		return MeetingManager.createMeetingHistoryMessageFromType(hisMsg.getSenderName(), EmMeetMessageType.toEmMeetMessageType(hisMsg.getContentType()), meetContent);

	}

	public static String createMeetingHistoryMessageFromType(String subject, EmMeetMessageType type, String defContent) {

		String content = defContent;
		// Without a subject the default text comes back unchanged; the two reminder types and any
		// type not listed also keep it.
		if (!StringUtils.isNull(subject)) {

			if (type == EmMeetMessageType.update) {

				content = TruetouchGlobal.getContext().getString(R.string.meeting_update_arg1, subject);

			} else if (type == EmMeetMessageType.cancle) {

				content = TruetouchGlobal.getContext().getString(R.string.meeting_cancel_arg1, subject);

			} else if (type == EmMeetMessageType.cancel_person) {
				content = TruetouchGlobal.getContext().getString(R.string.meeting_cancel_person_arg1, subject);
			} else if (type == EmMeetMessageType.remind_beforeStart) {

			} else if (type == EmMeetMessageType.metting_advance) {
				content = TruetouchGlobal.getContext().getString(R.string.meeting_modify_time_arg1, subject);

			} else if (type == EmMeetMessageType.toTime_2H_remind) {
				content = TruetouchGlobal.getContext().getString(R.string.meeting_2h_remind, subject);
			} else if (type == EmMeetMessageType.toTime_15M_remind) {
				content = TruetouchGlobal.getContext().getString(R.string.meeting_15_remind, subject);
			} else if (type == EmMeetMessageType.started_15M) {

			} else if (type == EmMeetMessageType.toTime_achieve) {
				content = TruetouchGlobal.getContext().getString(R.string.meeting_time_achieve, subject);
			} else if (type == EmMeetMessageType.cancel_room) {
				content = TruetouchGlobal.getContext().getString(R.string.meeting_cancel_room, subject);
			}
		}

		return content;
	}

	public static void saveMeetHistoryMessagee(int meetingId, String subject, EmMeetMessageType type, boolean updateHistoryView) {

		// Non-positive meeting ids are ignored.
		if (meetingId <= 0) {
			return;
		}

		// These two reminder types return before anything is saved or notified.
		if (type == EmMeetMessageType.remind_beforeStart || type == EmMeetMessageType.started_15M) {
			// 过滤会议提醒推送
			return;
		}

		// 小助手信息显示
		String content = createMeetingHistoryMessageFromType(subject, type, "");

		// A created-meeting notice counts as read when the main meeting view exists; any other
		// notice counts as read when the meeting history list is the current screen.
		boolean isRead = false;
		FragmentActivity currActivity = AppGlobal.getCurrActivity();
		if (type == EmMeetMessageType.create) {
			MainMeeting mainMeetingView = SlidingMenuManager.getMainMeeting(true);
			if (mainMeetingView != null) {
				isRead = true;
			}
		} else {
			if (currActivity instanceof MeetingHistoryList) {
				isRead = true;
			}
		}

		// If the app is not in the foreground, the notice is unread whatever screen is current.
		if (!TerminalUtils.appIsForeground(currActivity)) {
			isRead = false;
		}

		if (updateHistoryView) {
			// 历史消息数据库
			HistoryMessage hisMessage = new HistoryMessage();
			hisMessage.setSend(false);
			hisMessage.setRead(isRead);
			hisMessage.setContent(content);
			// 作为发送者和类型的标识
			hisMessage.setSender(meetingId + "");
			// The meeting id string is both sender and message number, which ties the record to
			// its meeting; the subject goes in senderName and the type ordinal in contentType,
			// where createMeetingHistoryMessageContent reads them back.
			hisMessage.setMessageNo(meetingId + "");
			hisMessage.setSenderName(subject);
			// Local time comes from the device clock and message time from server time.
			hisMessage.setLocalTime(System.currentTimeMillis());
			hisMessage.setMessageTime(TruetouchGlobal.getServerTime());
			hisMessage.setContentType(type.ordinal());
			hisMessage.setHistoryType(EmHistoryType.meet.ordinal());
			HistoryMessageManager.saveHisMessageToDB("meeting", hisMessage, EmHistoryType.meet);
		}

		// An unread notice raises a notification; a read created-meeting notice refreshes the
		// meeting list instead.
		if (!isRead) {
			TTNotificationsManager.notifyMeeting(type == EmMeetMessageType.create, meetingId, false, 1);
		} else {
			MainMeeting mainMeetingView = SlidingMenuManager.getMainMeeting(true);
			if (type == EmMeetMessageType.create && null != mainMeetingView) {
				SlidingMenuManager.forceRefresh2UpdateMeetingList(true);
			}
		}

		// The unread count and the history view refresh after every notice that gets this far,
		// even when updateHistoryView kept it from being saved.
		SlidingMenuManager.updateShowUnreadMessagew();
		SlidingMenuManager.refreshHistoryMessageView();
	}
	
}
