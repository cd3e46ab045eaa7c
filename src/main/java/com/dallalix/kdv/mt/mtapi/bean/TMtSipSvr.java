/*
 * Holds one SIP registration server address as a single public field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtSipSvr {
	public TMtSipSvrAddr tSipSrvAddr ;
}
