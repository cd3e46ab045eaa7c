/*
 * Server address held as both an int IP and a domain string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtAPSSvrAddr {
    public int dwIp;

    public String achDomain; //内网转发服务器
}
