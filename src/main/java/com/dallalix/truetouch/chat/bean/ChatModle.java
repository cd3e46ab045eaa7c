package com.dallalix.truetouch.chat.bean;

/** 即时消息模式 */
public enum ChatModle {

	/** 点到点模式 */
	P2P, 
	/** 聊天室会话模式 */
	ChatRoom;
}
