/*
 * PPPoE settings: enable and auto-dial flags plus user name and password strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TEthnetPPPoECfg {
	
	public boolean bEnable; //是否使能
	public boolean bAutoDial; //是否自动连接
	public String achUserName; //PPPoE用户名
	public String achPassword; //PPPoE密码
	
}
