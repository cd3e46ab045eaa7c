package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 TMTSetAuthMode
 * <b>功能 ：</b>设置指定要认证地址簿的认证模式 <br>
 * 
 */
public class TMTSetAuthMode {
	public String achJid;    //本端会议终端标识，pszDst为NULL时有效
	/**
	 * Stored as a plain int, so nothing here limits it to 0-2.
	 */
	public int dwAuthMode;   //认证模式	不认证:0;认证非会议签名建:1;认证会议签名建:2	
}
