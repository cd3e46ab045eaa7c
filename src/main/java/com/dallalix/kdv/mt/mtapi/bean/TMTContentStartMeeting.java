/*
 * Carries a started meeting's id, subject, start and end times and organizer id, which fromJson
 * reads from JSON into a new object.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

/**
 * 开始会议
 */
public class TMTContentStartMeeting extends TMtApi {
    public int dwMeetingId;
    public String achSubject;
    public String achStartTime;
    public String achEndTime;
    public String achOrganizerMoid;

    @Override
    public TMTContentStartMeeting fromJson(String msg) {
        return new Gson().fromJson(msg, this.getClass());
    }
}
