/*
 * Configures a SOCKS5 proxy: the server address plus the username and password it needs for
 * authentication.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TSocks5ProxyCfg {

    /**
     * 代理服务器地址
     */
    public TNetAddr tServerAddr;

    /**
     * 代理服务器需要认证的用户名
     */
    public String achUserName;

    /**
     * 代理服务器需要认证的密码
     */
    public String achPassword;

}
