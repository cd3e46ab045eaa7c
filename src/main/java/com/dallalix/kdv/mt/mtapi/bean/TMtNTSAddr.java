package com.dallalix.kdv.mt.mtapi.bean;

public class TMtNTSAddr extends TMtApi {

	public String 	achDomain; 	//域名
	/**
	 * A long keeps the 32-bit address non-negative.
	 */
	public long 	dwIp; 		//IP 地址(网络序)
	public int 		dwPort;		//Port (主机序)
}
