/*
 * Only dwCnt is public; the room array has package access.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodRoomsState {
    /**
     * 当前所拥有的房间信息
     */
    TVodRoomState[] atRoomstate;

    /**
     * 所拥有的房间数量
     */
    public int dwCnt;
}
