package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle  结构体 	TMTSUSAddr	
 * <b>功能 ：</b>SUS服务器的地址	<br>
 */
public class TMTSUSAddr {
	public boolean bUseDefaultAddr;		// 是否启用默认地址
	/**
	 * Stored as an int, not as a dotted string.
	 */
	public int dwIP;			// IP地址
	public String achDomain;		// 域名
}
