/*
 * Enumerates meeting notification kinds, each with a fixed integer code from 102 to 119 in
 * declaration order and no gaps. The code is kept in the public, non-final field value, and
 * getValue returns it.
 */
package com.dallalix.truetouch.notifications;

/**@brief 通知类型
 */
public enum EmNotifyMeetingType {

	CREATE_MEETING(102),
	UPDATE_MEETING(103),
	DELETE_MEETING(104),
	CREATE_REGULAR(105),
	UPDATE_REGULAR(106),
	DELETE_REGULAR(107),
	UPDATE_MEETING_CANCEL_PERSON(108),
	@Deprecated
	AHEAD_OF_MEETING(109),
	CANCEL_ROOM(110),
	DEADLINE_CHANGED(111),
	USER_FEEDBACKED(112),
	FORBIDDEN_ROOM(113),
	DELETE_ROOM(114),
	START_TIME_ACHIEVE(115),
	NORMAL_START(116),
	START_MEETING_REMIND(117), // 会议开始前，如果允许提前入会，消息提示

	START_BEFORE_MEETING(118), // 会议前准备消息
	PARTICIPATE_MEETING_REMIND(119) // 参与会议提示
	;

	public int value;
	
	private EmNotifyMeetingType(int value) {this.value = value;}

	public int getValue() {return value;}
	
}
