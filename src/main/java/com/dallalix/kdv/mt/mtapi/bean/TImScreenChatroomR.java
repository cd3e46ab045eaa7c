/*
 * Holder for a count, one room-id string and a flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImScreenChatroomR {

	public int dwCount;
	
	public String aachRoomIds;

	public boolean bScreen;

}
