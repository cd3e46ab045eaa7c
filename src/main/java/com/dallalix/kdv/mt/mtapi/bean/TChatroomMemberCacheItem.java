/*
 * Wraps one multi-chat member info record with two int fields, dwApp and dwEventId.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TChatroomMemberCacheItem {

	public TImMultiChatMemberInfoEx tInfo;
	public int dwApp;
	public int dwEventId;
	
}
