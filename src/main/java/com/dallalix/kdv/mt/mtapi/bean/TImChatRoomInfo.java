/*
 * Plain holder for a session ID, chat name and room ID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImChatRoomInfo {
	
	  public long dwSessionID ;
	  
	  public String achChatName ;
	  
	  public TRoomId tRoomId;
	  
}
