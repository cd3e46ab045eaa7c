/*
 * Identifies a persistent chat room by its room ID and its display name.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 持久聊天室项
 */
public class TPersistentChatroomItem {
    public String achRoomId;                   // 房间ID号
    public String achChatName;                 // 房间名
}
