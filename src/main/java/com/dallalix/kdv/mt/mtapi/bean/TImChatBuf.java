/*
 * Pairs a message length with a chat content body; nothing here checks that wMsgLen matches the
 * body.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImChatBuf {

	public int wMsgLen;

	public TImChatContent achMsgBody;

	/**
	 * 构造
	 */
	public TImChatBuf(int wMsgLen, TImChatContent achMsgBody) {
		super();
		this.wMsgLen = wMsgLen;
		this.achMsgBody = achMsgBody;
	}

	/**
	 * 构造
	 */
	public TImChatBuf() {
		super();
	}
	
}
