/*
 * A plain bean of IM login fields with no methods; the password and its length are separate
 * fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * IM(XMPP)登录参数
 */
public class TImUserLogin extends TMtApi {
	public String achNO;			// 登录账号(jid)
	public String achUserPwd;
	public short byPwdLen;
	public String achResource;		// 终端资源名
	public long dwImIP;				// IM服务器地址
	public int wPort;
	public boolean bFileShareEnable;
}
