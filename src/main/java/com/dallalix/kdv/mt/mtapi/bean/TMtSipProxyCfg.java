package com.dallalix.kdv.mt.mtapi.bean;

public class TMtSipProxyCfg {

	/**
	 * The IP is held in an int, so a 32-bit address may read as negative. The port is a separate
	 * int.
	 */
	public int dwIp; //Proxy IP address (网络序)
	public String achDomain; //Proxy 域名称
	public int dwPort; //Port (主机序)
}
