/*
 * Carries a meeting id, subject and organizer id; fromJson parses JSON into a new object and
 * leaves the receiver unchanged.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

public class TMTContentOutMeeting extends TMtApi {
    public int dwMeetingId;
    public String achSubject;
    public String achOrganigerMoid;

    public TMTContentOutMeeting() {
    }

    @Override
    public TMTContentOutMeeting fromJson(String msg) {
        return new Gson().fromJson(msg, this.getClass());
    }
}
