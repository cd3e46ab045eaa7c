package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

/**
 * 我的预约 列表
 */
public class TMTContentRegularMeeting extends TMtApi {

    public int dwRegularId;
    public String achSubject;//会议主题
    public String achOrganizer;//发起者
    public String achOrganizerMoid;//发起者 moid
    public String achOrganizerMail;//发起者Email地址
    public String achBrief;//会议内容简介
    public String achWeekDays;//如果是重复性的会议，表示一周中的哪几天。取值范围为27位，如果该位为’1’表明对应的星期为预约的日期，否则不包括在内
    public String achMobilePhone;//发起者手机号
    public String achPhone;//发起者电话

    /**
     * 会议状态
     * emRegularWillBegin         = 0,		//将要召开
     * emRegularBusy              = 1,		//有冲突
     * emRegularRegisterFail      = 2		//系统调度失败
     */
    public int dwStatus;
    public int dwRepeatType;//重复类型
    public int dwFrequency;//重复频率
    public int wMeetingCount;//由该预约召开的会议个数
    /**
     * Sent alongside wMeetingCount; read the array's own length when walking the ids.
     */
    public int[] adwMeetingId;//会议Id，以OSP选项的主机序
    public boolean bIsVideoMeeting; //是否是视频会议 0:非视频 1:视频
    public String achStartTime;//开始时间
    public String achStartDate;//开始日期
    public String achEndTime; //结束时间
    public String achEndDate; //结束日期

    /**
     * Gson calls this no-arg constructor when building instances during parsing.
     */
    public TMTContentRegularMeeting() {
    }

    /**
     * Returns a new parsed object, never this one; a null or empty msg yields null.
     */
    @Override
    public TMTContentRegularMeeting fromJson(String msg) {
        return new Gson().fromJson(msg, this.getClass());
    }
}
