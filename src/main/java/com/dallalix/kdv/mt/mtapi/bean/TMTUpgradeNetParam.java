package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 	TMTUpgradeNetParam	<br>
 * <b>功能 ：</b>下载服务器信息<br>
 * 
 */
public class TMTUpgradeNetParam {
	public long dwServerIp;		//服务器IP地址
	public boolean bUsedProxy;		//是否使用socket5代理
	/**
	 * This only applies when bUsedProxy is true.
	 */
	public TMTOspSock5Proxy tProxyInfo;//代理信息
}
