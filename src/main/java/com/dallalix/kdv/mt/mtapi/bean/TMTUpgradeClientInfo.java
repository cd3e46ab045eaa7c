package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 	TMTUpgradeClientInfo	 <br>
 * 功能：客户端升级信息结构<br>
 * 
 */
public class TMTUpgradeClientInfo {
	/*下载服务器信息*/
	public TMTUpgradeNetParam	tServerInfo;
	/*上报服务器信息*/
	public TMTUpgradeDeviceInfo tDevInfo;

}
