package com.dallalix.kdv.mt.mtapi.bean;

/**
 * No field has a default, so any field not set stays null.
 */
public class TMTMonitorDevice {
	/**
	 * id
	 */
	public String achId;
	/**
	 * 注册域名称
	 */
	public String achGroupId;
	/**
	 * 组名称
	 */
	public String achName;
	/**
	 * e164
	 */
	public String achE164;
	/**
	 * 描述
	 */
	public String achDescription;
	/**
	 * IP地址
	 */
	public String achDeviceId;
	/**
	 * 设备类型
	 */
	public String achDeviceType;
	/**
	 * 设备标识
	 */
	public String achDeviceGUID;
}
