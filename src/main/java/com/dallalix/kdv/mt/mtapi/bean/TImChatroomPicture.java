/*
 * Plain holder pairing a file path with a TMultiChatPicId value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImChatroomPicture {
	  public String achPath ;/** 文件路径*/
	  public TMultiChatPicId tMultiChatPicId_Api;
}
