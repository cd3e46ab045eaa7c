package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Plain data holder; fields are public and carry no validation.
 */
public class TMtCSUAddrApi extends TMtApi {
	public long dwIp;// 多点地址
	public int dwPort;// 多点端口
	public String achDomain;// 所属域标识 (GK场景则存放固定前缀 "H323::“ )+ 掩码
	public int dwTimeToLive;// 传输包的TTL
	public String achNumber;// 接入号码
	public String achPassword;

	public boolean bUsedCSU;

}
