/*
 * Plain data holder for a SIP registration server's address, credentials, ports, enable flag and
 * expiry.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/***
 * SIP注册服务器地址
 */
public class TMtSipSvrAddr extends TMtApi {
	public String achValidateName;
	public String achDomain;
	public long dwIp;//	IP，网络字节序
	public String achPassword;
	public int dwHostPort;
	public int dwPort;
	public boolean bEnable;
	public int dwExpire;
}
