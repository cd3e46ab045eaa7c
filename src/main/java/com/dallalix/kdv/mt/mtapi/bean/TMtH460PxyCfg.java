/*
 * Plain holder for H.460 proxy settings; unlike the H.323 variant it has no port and its strings
 * start null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtH460PxyCfg
{
	public boolean        bEnable;                                               // 是否开启代理功能
	public int         dwSrvIp;                                               // 网络序
	public String  achNumber;                                             // 空间名号码 36字节
	public String  achPassword;                                           // 代理密码 64字节
}
