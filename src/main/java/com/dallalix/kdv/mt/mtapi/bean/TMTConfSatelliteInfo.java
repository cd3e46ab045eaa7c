/*
 * Multicast address, port and return count in package-private fields, defaulting to null and zero.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 创建会议外置MP别名
 * 
 */
public class TMTConfSatelliteInfo {

	String achMulticastAddr;
	int dwPort;
	int dwReturnNum;

}
