/*
 * Holder for a room-id string array and a short count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImScreenedChatrooms {
	
	public String[] aachRoomId;
	public short byCnt;
}
