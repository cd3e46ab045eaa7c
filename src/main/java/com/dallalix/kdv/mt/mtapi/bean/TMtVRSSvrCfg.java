/*
 * Configuration for a VRS server: credentials, address, port, enable flag and a custom address.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/***
 * VRS服务
 */
public class TMtVRSSvrCfg extends TMtApi{
	public String achUsername;
	public String achDomain;
	public String achPassword;
	public long dwIp;
	public int wPort;			// 端口 
	public boolean bEnable;
	public boolean bCustom;
	public String achCustomAddr;	//分配给MT的服务器地址(外出使用)

	/**
	 * Narrows the inherited result to this type; the cast throws ClassCastException if the
	 * inherited parse yields any other type.
	 */
	@Override
	public TMtVRSSvrCfg fromJson(String json) {
		return (TMtVRSSvrCfg) super.fromJson(json);
	}
}
