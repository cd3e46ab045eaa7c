/*
 * Plain holder for a platform login password and its modify-permission flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtLoginPlatformPwdCfg {

	public boolean			bIsModifyEnable;        	//是否允许修改密码到平台
	public String 	        achPassword;            	//登录密码
}
