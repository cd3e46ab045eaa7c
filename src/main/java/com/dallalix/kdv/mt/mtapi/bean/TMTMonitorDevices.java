/*
 * Holds a device count together with an array of monitor devices.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTMonitorDevices {
	/**
	 * 设备数量
	 */
	public int dwDeviceCount;
	/**
	 * 设备列表
	 */
	public TMTMonitorDevice[] atMonitorDevice;
}
