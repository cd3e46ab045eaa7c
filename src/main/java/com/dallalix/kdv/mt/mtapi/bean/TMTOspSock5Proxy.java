/*
 * Holds SOCKS5 proxy settings: the server address and port, the authentication method, the
 * credentials and an authentication count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTOspSock5Proxy {

	 public long 			dwProxyIp = 0;   /* 代理服务器IP */
     public int	  			dwProxyPort=0;   /* 代理服务器端口 */

     /**
      * String fields start as empty strings, not null.
      */
     public String  achAuthenMethod = "";  
 
     public String  achUserName = "";      /* 用户名 */

     public String  achPassword = "";      /* 用户密码 */

     public int	   dwAuthenNum=0;          /* 认证数目 */
 
}
