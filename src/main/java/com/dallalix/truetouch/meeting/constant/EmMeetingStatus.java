/*
 * Meeting statuses with integer codes 1 to 7, held in the public status field. getType turns a
 * stored code back into a constant, and getStrDescription looks up a localized label through the
 * Context's resources. The is* predicates group statuses for callers, and isExpire and
 * isAvilableStatus draw different lines.
 */
package com.dallalix.truetouch.meeting.constant;

import android.content.Context;

import com.dallalix.truetouchlibs.R;

/**
 *          会议状态
 */

public enum EmMeetingStatus {
	wait(1),// 等待
	start(2),// 开始
	over(3),// 结束
	del(4),// 被删除
	takeup(5),// 占线
	approval(6),// 批准
	notapproval(7);// 不批准

	public int status;

	private EmMeetingStatus(int status) {
		this.status = status;
	}

	public int getValue() {
		return status;
	}
	
	/**
	 * 获取状态文字说明
	 * @param context
	 * @return
	 */
	public String getStrDescription(Context context) {
		int resId;
		switch (this) {
		case wait:
			resId = R.string.meeting_status_wait;
			break;
		case start:
			resId = R.string.meeting_status_start;
			break;
		case over:
			resId = R.string.meeting_status_over;
			break;
		case del:
			resId = R.string.meeting_status_del;
			break;
		case takeup:
			resId = R.string.meeting_status_takeup;
			break;
		case approval:
			resId = R.string.meeting_status_approval;
			break;
		case notapproval:
			resId = R.string.meeting_status_notapproval;
			break;
		default:
			return "";
		}
		
		// Needs a non-null context, since the label comes from its resources.
		return context.getResources().getString(resId);
	}
	
	/**
	 * Codes 1 to 7 map to the matching constant; any other code, such as 0 or 8, falls back to
	 * wait rather than failing.
	 */
	public static EmMeetingStatus getType(int status) {
		EmMeetingStatus type;

		switch (status) {
		case 1:
			type = wait;
			break;
		case 2:
			type = start;
			break;
		case 3:
			type = over;
			break;
		case 4:
			type = del;
			break;
		case 5:
			type = takeup;
			break;
		case 6:
			type = approval;
			break;
		case 7:
			type = notapproval;
			break;
		default:
			type = wait;
			break;
		}

		return type;
	}

	/**
	 * Treats over, del and approval as expired; takeup and notapproval are not expired here, even
	 * though isAvilableStatus rejects them.
	 */
	public boolean isExpire() {
		return isStatusOver() || isStatusDel() || isStatusApproval();
	}

	/**
	 * 是否是有效状态(可以进行操作状态)
	 */
	public boolean isAvilableStatus() {
		// True only for wait and start, because the other five constants are all excluded.
		return (this != over && this != del && this != takeup && this != approval && this != notapproval);
	}

	public boolean isStatusWait() {
		return this == wait;
	}

	public boolean isStatusStart() {
		return this == start;
	}

	public boolean isStatusOver() {
		return this == over;
	}

	public boolean isStatusDel() {
		return this == del;
	}
	
	public boolean isStatuTakeup() {
		return this == takeup;
	}

	public boolean isStatusApproval() {
		return this == approval;
	}

	public boolean isStatusNotApproval() {
		return this == notapproval;
	}
}
