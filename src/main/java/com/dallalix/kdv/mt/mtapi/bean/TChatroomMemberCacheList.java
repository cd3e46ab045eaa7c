/*
 * Holds chatroom member cache items as an array plus a separate size count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TChatroomMemberCacheList {

	public int dwArraySize;
	public TChatroomMemberCacheItem[] atArray;
	
}
