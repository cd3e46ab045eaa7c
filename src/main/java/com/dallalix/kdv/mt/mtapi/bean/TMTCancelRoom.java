/*
 * Carries a meeting id with its rooms; fromJson builds a plain Gson with no adapters and parses
 * into the runtime class.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

//取消会场
public class TMTCancelRoom extends TMtApi {

    public TMTConfInfoRooms tMTConfInfoRooms;
    public int dwMeetingId;

    @Override
    public TMTCancelRoom fromJson(String gson) {
        Gson g = new Gson();
        return g.fromJson(gson, getClass());
    }
}
