package com.dallalix.truetouch.meeting.constant;

/**
 * Ordinals run 0 to 3 in the order listed in the comment below. Reordering changes them.
 */
public enum EmMeetJoinType {
	// 参会类型 取消参加, 本端通过号码参加(虚拟会议室), 活动/站点, 通讯录邀请的参会用户
	reject, entities, client, call
	;
}
