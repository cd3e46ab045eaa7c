/*
 * Pairs a server IP held as an int with a domain-name string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtDCSSvrAddr {
    // IP地址
    public int dwIp;
    // 域名
    public String achDomain;
}
