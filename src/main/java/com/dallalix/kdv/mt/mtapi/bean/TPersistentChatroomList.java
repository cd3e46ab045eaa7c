/*
 * Holds a declared array size together with the array of persistent chat room items.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 持久聊天室列表
 */
public class TPersistentChatroomList {
    public int dwArraySize;                 //数组大小
    public TPersistentChatroomItem[] atArray;  //聊天室列表数组（可动态开辟内存）
}
