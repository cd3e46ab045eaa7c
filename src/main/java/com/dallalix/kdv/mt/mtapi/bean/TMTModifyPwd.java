package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 用户改密码
 */
public class TMTModifyPwd {
	/** 用户名 **/
	public String achUserName;
	/** 旧密码 **/
	public String achOldPwd;
	/** 新密码 **/
	public String achNewPwd;
}
