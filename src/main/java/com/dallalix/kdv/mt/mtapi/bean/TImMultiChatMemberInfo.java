/*
 * Links a number list to a session ID and a room ID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImMultiChatMemberInfo {
	
    public long dwSessionID;
    public TRoomId tRoomId;
    public TImNOList tNOList;
}
