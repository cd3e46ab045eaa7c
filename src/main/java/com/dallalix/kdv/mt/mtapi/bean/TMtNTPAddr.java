package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Carries no port, unlike TMtNMAAddr and TMtNTSAddr.
 */
public class TMtNTPAddr {

	public String achDomain; //域名
	public int dwIp; //IP 地址(网络序)
}
