/*
 * Describes one camera type by name with two integer limits.
 */
package com.dallalix.kdv.mt.mtapi.bean;

//摄像机厂商
public class TMTCameraTypeInfo {
	public int dwMaxAddr;
	public int dwMaxSpeedLevel;
	public String achName;
}
