/*
 * Holder for a room id string and a screen flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImScreenChatroom {

	public String achRoomId;
	public boolean bScreen;
}
