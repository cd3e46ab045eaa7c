/*
 * Carries an edited meeting's id, subject, times, organizer id, brief and rooms, parsed from JSON
 * by fromJson into a new object.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

/**
 * 修改会议
 */
public class TMTContentUpdateMeeting extends TMtApi {
    public int dwMeetingId;
    public String achSubject;
    public String achOrganigerMoid;
    public String achStartTime;
    public String achEndTime;

    //更新后记录 更新前主题
    public String achBeforeSubject;

    public TMTConfInfoRooms tMTConfInfoRooms;

    public String achBrief;//会议内容简介

    @Override
    public TMTContentUpdateMeeting fromJson(String msg) {
        // Gson matches JSON keys to field names character for character, so renaming a field drops
        // its value; tMTConfInfoRooms is filled as a nested object.
        return new Gson().fromJson(msg, this.getClass());
    }
}
