/*
 * Multi-chat room kinds, whose ordinals 0, 1 and 2 are the stored MultiChatType values.
 */
package com.dallalix.truetouch.chatroom.constant;

public enum EmMultichat { // /多聊类别
	nvalid, normal, conf;// 0无效（邀请定制讨论组或拉起会议聊天室失败时使用），1普通聊天室，2会议聊天室
}
