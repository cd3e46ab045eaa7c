/*
 * Holds one picture entry, an index and a file name, of the kind listed in TImChatContent's
 * picture table.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImChatPicInfo {

	public int dwIndex;

	public String achFileName;

	public TImChatPicInfo() {
		super();
	}

    /**
     * 构造
     */
	public TImChatPicInfo(int dwIndex, String achFileName) {
		super();
		this.dwIndex = dwIndex;
		this.achFileName = achFileName;
	}
	
}
