/*
 * The year and month-day strings are joined and parsed by TimeUtils into a local day-start time,
 * which only the ordering uses. Equality and hashing use the raw strings and the status instead,
 * so two keys can compare as 0 without being equal, for example when both dates fail to parse.
 */
package com.pc.utils.time;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;

/**
 * 会议列表按天分组的键：年、月-日、星期与反馈状态。
 * 相等与hashCode取年、月-日和反馈状态（星期由日期决定）；排序先按反馈状态分组
 * （待确认、已确认、已拒绝），组内按日期先后。
 */
public class Datebean implements Comparable<Datebean> {

	/** 如 "2018" */
	public String year;

	/** 月-日，如 "5-28" 或 "12-20" */
	public String dateTime;

	/** 星期名 */
	public String week;

	/** EmParticipatResponse的序数 */
	public int feedbackStatus;

	/** 该天0点的毫秒时间，年或日期解析不了时为0 */
	public long getMilitime() {
		// With year "2018" and dateTime "5-28" this parses "2018-5-28" strictly as yyyy-M-d; a
		// null year gives "null-5-28", which fails and yields 0.
		return TimeUtils.toMilliseconds(year + "-" + dateTime, "yyyy-M-d", 0L);
	}

	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	/** 未反馈 */
	public boolean isUnconfirm() {
		return feedbackStatus == EmParticipatResponse.emResponseNoFeedback.ordinal();
	}

	/** 已拒绝 */
	public boolean isRejected() {
		return feedbackStatus == EmParticipatResponse.emResponseReject.ordinal();
	}

	/** 已确认：既非未反馈也非拒绝 */
	public boolean isConfirmed() {
		// Every ordinal other than no feedback and reject counts as confirmed.
		return !isUnconfirm() && !isRejected();
	}

	private int group() {
		// Example: a no-feedback key gets 0, a reject 2, and anything else 1.
		return isUnconfirm() ? 0 : (isConfirmed() ? 1 : 2);
	}

	@Override
	public int compareTo(Datebean another) {
		// The group values are only 0 to 2, so the subtraction cannot overflow.
		int g = group() - another.group();
		if (g != 0) {
			return g;
		}
		// Keys whose dates fail to parse all share time 0 and compare equal within their group.
		return Long.compare(getMilitime(), another.getMilitime());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Datebean)) {
			return false;
		}
		Datebean other = (Datebean) o;
		// The weekday is left out because it follows from the date; two keys for one day with
		// different statuses stay distinct.
		return feedbackStatus == other.feedbackStatus && eq(year, other.year) && eq(dateTime, other.dateTime);
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		int h = 17;
		h = 31 * h + (year == null ? 0 : year.hashCode());
		h = 31 * h + (dateTime == null ? 0 : dateTime.hashCode());
		// Uses the same three fields as equals, so equal keys hash alike.
		return 31 * h + feedbackStatus;
	}

	@Override
	public String toString() {
		return year + "-" + dateTime + " " + week + " " + feedbackStatus;
	}
}
