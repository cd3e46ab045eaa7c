/*
 * Wraps a single room ID string, set through the constructor or directly on the public field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TRoomId {
    public TRoomId(String achRoomId) {
        super();
        this.achRoomId = achRoomId;
    }

    public TRoomId() {

    }
    public String achRoomId;

}
