/*
 * Holds device name and GUID values, each as an array of strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TDevInfo {

	public String[] achDevName; //设备名，长度为64:32
	public String[] achDevGuid; //GUID，长度为64:32
	
}
