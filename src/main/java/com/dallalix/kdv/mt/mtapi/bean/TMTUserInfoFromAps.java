/*
 * User identity strings from the Aps server; each field starts as null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/** 用户信息（来源于Aps服务器）
 */
public class TMTUserInfoFromAps
{
	public String achMoid;
	public String achE164;
	public String achJid;
	public String achXmppPwd;
	public String achEmail;
}
