/*
 * Maps an int to a receive mode by ordinal; any value other than 0 or 1 becomes non.
 */
package com.dallalix.truetouch.chatroom.constant;

/**
 * 接收消息方式
 */
public enum EmChatroomReceivemsgType {
	receivemessage, // 接收
	reject, // 拒收
	non;// 无效。

	public static EmChatroomReceivemsgType toEnum(int value) {
		return value == receivemessage.ordinal() ? receivemessage
				: value == reject.ordinal() ? reject : non;
	}
}
