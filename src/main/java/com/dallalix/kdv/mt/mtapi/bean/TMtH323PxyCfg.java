/*
 * Plain holder for H.323 proxy settings: enable flag, server address and port, and credentials;
 * the no-arg constructor leaves both strings empty rather than null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtH323PxyCfg
{
	public boolean              bEnable; 				//是否开启
	public long      			dwSrvIp; 				//网络序
	public int     				dwSrvPort; 				//主机序
	public String        		achNumber ="";			//空间名号码 36字节
	public String        		achPassword ="";		//代理密码 64字节
	
	public TMtH323PxyCfg(){}

	public TMtH323PxyCfg(boolean bEnable, long dwSrvIp, int dwSrvPort, String achNumber, String achPassword) {
		super();
		this.bEnable = bEnable;
		this.dwSrvIp = dwSrvIp;
		this.dwSrvPort = dwSrvPort;
		this.achNumber = achNumber;
		this.achPassword = achPassword;
	}
}
