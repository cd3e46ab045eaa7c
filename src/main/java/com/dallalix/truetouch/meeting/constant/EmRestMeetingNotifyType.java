package com.dallalix.truetouch.meeting.constant;

/**
 * Unknown is 0, and the rest use 102 to 119, the same codes as EmMeetNotify. There is no lookup
 * from code to constant here.
 */
public enum EmRestMeetingNotifyType {

	////会议管理、周期会议通知类型枚举

	emRestMeetingNotifyTypeUnknown( 0 ),////无效

	emCreateMeeting( 102 ),////创建会议
	emUpdateMeeting( 103 ),////更新会议
	emDeleteMeeting( 104 ),////删除会议

	emCreateRegular( 105 ),////创建周期会议，与 emCreateMeeting 同时返回
	emUpdateRegular( 106 ),////更新周期会议，与 emUpdateMeeting 同时返回
	emDeleteRegular( 107 ),////删除周期会议，与 emDeleteMeeting 同时返回

	emUpdateMeetingCancelPerson( 108 ),////更新会议，回执提醒用户取消日历安排
	emAheadOfMeeting( 109 ),////会议提前
	emCancelRoom( 110 ),////取消视频会议室
	emDeadLineChanged( 111 ),////有效期变更

	emUserFeedbacked( 112 ),////用户反馈
	emForbiddenRoom( 113 ),////禁用视频会议室
	emDeleteRoom( 114),////删除视频会议室
	emStartTimeAchieve( 115),//// 会议开始时间达到，没有人召集会议。
	emNormalStart( 116),//// 会议正常开始，有人召集会议。

	emStartMeetingRemind(117), // 会议开始通知
	emStartBeforeMeeting(118), // 会议开始前通知
	emParticipantMeetingRemind(119), // 参与会议成功 与会者通知

	;

	public int status;

	private EmRestMeetingNotifyType(int status) {
		this.status = status;
	}

	/**
	 * Returns the explicit code, not ordinal(). emCreateMeeting gives 102, although its ordinal is
	 * 1.
	 */
	public int getValue() {
		return status;
	}
}
