package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Recurring booking details. Dates and times are plain strings with no format enforced here. The
 * video flag is an int rather than a boolean.
 */
public class TMTRegularInfo   {

    /** 周期预约Id */
    public int dwId;
    /** 预约状态 */
    public int dwStatus;
    /** 周期类型 */
    public int dwRepeatType;
    /** 周期频率 */
    public int dwFrequency;
    /** 是否视频会议 */
    public int dwIsVideo;
    /** 会议主题*/
    public String achSubject;
    /** 会议简介*/
    public String achBrief;
    /** 会议ID号集合*/
    public TMTMeetingIDs tMeetingIDs;
    /** 周期表示符  */
    public String achWeekDays;
    /** 开始日期 */
    public String achStartDate;
    /** 开始时间  */
    public String achStartTime;
    /**  结束日期  */
    public String achEndDate;
    /** 结束时间 */
    public String achEndTime;
    /**  预约人 */
    public String achOrganizer;
    /** 预约人邮箱  */
    public String achOrganizerMail;
    /** 预约人电话  */
    public String achPhone;
    /**  预约人手机  */
    public String achMobile;
}
