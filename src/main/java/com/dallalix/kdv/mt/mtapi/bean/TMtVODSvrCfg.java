/*
 * Plain data holder for VOD server login credentials, address, port and enable flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtVODSvrCfg {
	public String achUsername;
	public String achDomain;
	public String achPassword;
	public int dwIp;
	public int wPort;	
	public boolean bEnable;
}
