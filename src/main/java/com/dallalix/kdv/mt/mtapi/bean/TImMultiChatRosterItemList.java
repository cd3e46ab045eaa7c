/*
 * Holder for a session id, room id, item array and separate size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImMultiChatRosterItemList {
	public long dwSessionId;
	public TRoomId tRoomId;
	public TImMultiChatRosterItem atArray[];
	public int dwArraySize;
}
