/*
 * Wi-Fi client settings: address, mask and gateway as ints, plus flags for automatic addressing
 * and for reconnecting to the last network.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TWifiConfiguration {
    /**
     * ip地址
     */
    public int dwIp;
    /**
     * 子网掩码
     */
    public int dwMask;
    /**
     * 网关
     */
    public int dwGateway;
    /**
     * 是否自动获取ip
     */
    public boolean bEnableAutoIp;
    /**
     * 是否自动连接上次连接的wifi
     */
    public boolean bEnableAutoConn;
}
