package com.dallalix.truetouch.meeting.constant;

/**
 * Codes 102 to 119 are the same as in EmRestMeetingNotifyType for the same events, so keep both in
 * step.
 */
public enum EmMeetNotify {

    ////会议管理、周期会议通知类型枚举
    CREATE_MEETING(102),////创建会议
    UPDATE_MEETING(103),////更新会议
    DELETE_MEETING(104),////删除会议

    CREATE_REGULAR(105),////创建周期会议，与 emCreateMeeting 同时返回
    UPDATE_REGULAR(106),////更新周期会议，与 emUpdateMeeting 同时返回
    DELETE_REGULAR(107),////删除周期会议，与 emDeleteMeeting 同时返回

    UPDATE_MEETING_CANCEL_PERSON(108),////更新会议，回执提醒用户取消日历安排
    AHEAD_OF_MEETING(109),////会议提前
    CANCEL_ROOM(110),////取消视频会议室
    DEADLINE_CHANGED(111),////有效期变更

    USER_FEEDBACKED(112),////用户反馈
    FORBIDDEN_ROOM(113),////禁用视频会议室
    DELETE_ROOM(114),////删除视频会议室
    START_TIME_ACHIEVE(115),//// 会议开始时间达到，没有人召集会议。
    NORMAL_START(116),//// 会议正常开始，有人召集会议。

    START_MEETING_REMIND(117), // 会议开始通知
    START_BEFORE_MEETING(118), // 会议开始前通知
    PARTICIPATE_MEETING_REMIND(119), // 参与会议成功 与会者通知
    ;


    public int value;
    private EmMeetNotify(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the code, not the name. CREATE_MEETING prints as "102", including in logs and string
     * concatenation.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
