/*
 * Plain data holder for an XMPP login: name, domain, password, IP and port.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/*
用户登录XMPP服务器信息
*/
public class TMtXMPPInfo {
	public String achName;
	public String achDomain;
	public String achPassword;
	public int dwIp;
	public int dwPort;
}
