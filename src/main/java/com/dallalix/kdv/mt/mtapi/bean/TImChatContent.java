/*
 * Holds one chat message's font, colour, time, header, text, chat type and attached picture
 * entries as plain public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmChatType;

public class TImChatContent {

	public TImFont tFont;

	public int dwColor;

	public long dwTime;

	public String byMsgHeader;

	public String byContent;

	public EmChatType emChatType;

	/**
	 * Kept as a String and set independently of tPicFileInfoTable, so nothing here ties this count
	 * to the array's length.
	 */
	public String byPicCount;

    public TImChatPicInfo[] tPicFileInfoTable;

    /**
     * 构造
     */
	public TImChatContent() {
		super();
	}

    /**
     * 构造
     */
	public TImChatContent(TImFont tFont, int dwColor, long dwTime,
			String byMsgHeader, String byContent, EmChatType emChatType,
			String byPicCount, TImChatPicInfo[] tPicFileInfoTable) {
		super();
		this.tFont = tFont;
		this.dwColor = dwColor;
		this.dwTime = dwTime;
		this.byMsgHeader = byMsgHeader;
		this.byContent = byContent;
		this.emChatType = emChatType;
		this.byPicCount = byPicCount;
		this.tPicFileInfoTable = tPicFileInfoTable;
	}
	
}
