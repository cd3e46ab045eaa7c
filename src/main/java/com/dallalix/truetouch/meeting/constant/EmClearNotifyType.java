package com.dallalix.truetouch.meeting.constant;

/**
 * No explicit codes, so any stored ordinal shifts if a constant is inserted or reordered.
 */
public enum EmClearNotifyType {

    NEW_FEED,		//新的订阅
    NEW_REPLY, 		//新的回复
    NEW_REMINDME, 	//新的@提醒
    NEW_FAN, 		//新的粉丝
    GROUP_INVITE, 	//群邀请
    NEW_LIKE, 		//新的赞
    NEW_PRIVATEMSG,	//新的私信

    /**
     * These names match EmMeetNotify, but here they carry only name and ordinal, not the codes
     * from 102 upward.
     */
    CREATE_MEETING,////创建会议
    UPDATE_MEETING,////更新会议
    DELETE_MEETING,////删除会议
    CREATE_REGULAR,////创建周期会议，与 emCreateMeeting 同时返回
    UPDATE_REGULAR,////更新周期会议，与 emUpdateMeeting 同时返回
    DELETE_REGULAR,////删除周期会议，与 emDeleteMeeting 同时返回

    UPDATE_MEETING_CANCEL_PERSON,////更新会议，回执提醒用户取消日历安排
    AHEAD_OF_MEETING,////会议提前
    CANCEL_ROOM,////取消视频会议室
    DEADLINE_CHANGED,////有效期变更
    USER_FEEDBACKED,////用户反馈
    FORBIDDEN_ROOM,////禁用视频会议室
    DELETE_ROOM,////删除视频会议室
    START_TIME_ACHIEVE,//// 会议开始时间达到，没有人召集会议。
    NORMAL_START;//// 会议正常开始，有人召集会议。

    @Override
    public String toString() {
        return super.toString();
    }
}
