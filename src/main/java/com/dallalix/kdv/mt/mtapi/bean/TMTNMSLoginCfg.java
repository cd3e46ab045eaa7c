/*
 * Holds login settings for a management server: server domain and address, device type, software
 * version, device IP and a xap domain.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTNMSLoginCfg {
	/**
	 * 服务器地址
	 */
	public String achServerDomain;
	/**
	 * 终端类型
	 */
	public String achDevType;
	/**
	 * 终端软件版本
	 */
	public String achDevVer;
	/**
	 * 终端ip地址
	 */
	public String achDevIp;
	/**
	 * 服务器地址
	 */
	public TNetAddr tServerAddr;
	/**
	 * 得到服务器地址(xap域名)
	 */
	public String achXapAddr;
}
