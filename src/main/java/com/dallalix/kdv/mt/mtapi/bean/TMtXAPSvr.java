/*
 * Describes one server address by address type, an IP flag, a numeric IP, a domain and a
 * package-private alias.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmServerAddrType;

/**
 * 服务器地址信息
 */
public class TMtXAPSvr extends TMtApi{

    public EmServerAddrType emAddrType;
    public boolean bIsIpSvr;
    public long dwIp; // 服务器IP
    public String achDomain;    //服务器域名
    String achAlias;

    /**
     * 构造函数
     */
    public TMtXAPSvr(EmServerAddrType emAddrType, String achAlias, String achDomain, long dwIp) {
        // bIsIpSvr is not set by this constructor and stays false.
        this.achAlias = achAlias;
        this.emAddrType = emAddrType;
        this.achDomain = achDomain;
        this.dwIp = dwIp;
    }

    /**
     * Leaves every field at its Java default value.
     */
    public TMtXAPSvr() {
    }
}
