/*
 * Request holding a room id and the current user's group id.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodGetReserveRoomListReq {
    /**
     * 房间ID
     */
    public int dwRoomId;
    /**
     * 当前用户所属用户组Id
     */
    public int dwUsrGrpId;
}
