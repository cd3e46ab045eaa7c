/*
 * Wraps a THDMTSystemTime value with one boolean, bSyncServer.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class THDMTCfgSystemTime {
	
	public THDMTSystemTime tSystime;
	public boolean bSyncServer; 	//是否同步服务器时间
	
}
