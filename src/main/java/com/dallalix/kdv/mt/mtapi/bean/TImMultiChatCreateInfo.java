/*
 * Plain holder describing a created multi-person chat: session, chat type, persistence, ownership,
 * inviter, room name and ID, and client conference ID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;

public class TImMultiChatCreateInfo {

	public long dwSessionID;
	
	/** 群聊类型*/
    public EmMtMultiChatType emMultiChatType;
    
	/** 是否持久群聊*/
	public boolean bPersistent;
	
    /** 是否为所有者*/
    public boolean bOwner ;
    
    /** 邀请者号码*/
	public String achInviterNO;
	public String achConfE164;

	/** 群聊房间名称*/
	public String achChatName;

    /** 群聊房间号*/
    public String achRoomId;

	/** 群聊对应的客户端会议ID*/
	public int	dwClientID;
	
}
