package com.dallalix.kdv.mt.mtapi.bean;

public class TMtNMAAddr {

	public String achDomain; //域名
	/**
	 * This is a boxed Long, so dwIp can be null, and unboxing a null throws. TMtNTSAddr uses a
	 * primitive long instead.
	 */
	public Long dwIp; //IP 地址(网络序) 
	public int dwPort;	//Port (主机序)

}
