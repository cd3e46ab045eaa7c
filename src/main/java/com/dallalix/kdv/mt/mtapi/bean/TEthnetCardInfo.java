package com.dallalix.kdv.mt.mtapi.bean;

public class TEthnetCardInfo {
	
	public boolean bEnableIpDhcp; //是否启用dhcp
	public boolean bEnableDnsDhcp; //dns是否自动获取	
	/**
	 * Addresses are held as 32-bit ints, so some of them read as negative in Java.
	 */
	public int dwStaticIp; //静态IP地址
	public int dwStaticMask; //静态IP子网掩码
	public int dwStaticGW; //静态IP网关
	public int dwStaticDns; //静态DNS
	public int dwStaticDnsBackup; //静态DNS备份
	public int dwDhcpIp; //DHCP地址
	public int dwDhcpMask; //DHCP子网掩码
	public int dwDhcpGW; //DHCP网关
	public int dwDhcpDns; //DHCP DNS
	public int dwDhcpDnsBackup; //DHCP DNS备份
	
}
