/*
 * Meeting message types, which toEmMeetMessageType decodes from integer codes equal to each
 * constant's ordinal, so reordering or inserting constants changes which code maps where.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmMeetMessageType {

	create,// 0：会议创建 1：会议更新 2：会议取消；
	update,
	cancle,
	cancel_person, // 回执提醒用户取消日历安排
	remind_beforeStart, // 会议举办前，提醒相关参会人准时参会

	metting_advance,// 会议提前
	toTime_2H_remind,// 2小时内会议提醒
	toTime_15M_remind,// 即将到会议预定时间提醒
	started_15M,// （1）预定时间到，15分钟内判断是否有人开始召集会议，如果没有，执行取消预定 （2）预定时间到，15分钟内判断是否有人开始召集会议，如果有，继续预定，自动续时长，会议结束后，取消预定
	toTime_achieve,// 到达会议开始时长，该会议没有人操作
	cancel_room,// 取消会议室
	;

	/**
	 * Compares the value with each ordinal in declaration order, so 4 gives remind_beforeStart and
	 * 10 gives cancel_room; any other value, such as -1 or 11, falls back to create.
	 */
	public static EmMeetMessageType toEmMeetMessageType(int value) {
		return value == create.ordinal() ? create
			: value == update.ordinal() ? update
			: value == cancle.ordinal() ? cancle
			: value == cancel_person.ordinal() ? cancel_person
			: value == remind_beforeStart.ordinal() ? remind_beforeStart
			: value == metting_advance.ordinal() ? metting_advance
			: value == toTime_2H_remind.ordinal() ? toTime_2H_remind
			: value == toTime_15M_remind.ordinal() ? toTime_15M_remind
			: value == started_15M.ordinal() ? started_15M
			: value == toTime_achieve.ordinal() ? toTime_achieve
			: value == cancel_room.ordinal() ? cancel_room
			: create;
	}
}
