/*
 * Configures TCP and UDP base ports with a flag for automatic port calculation. The only
 * constructor requires all three values, so there is no no-argument form.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TTcpUdpBasePortCfg {

    /**
     * 是否自动计算端口
     */
    public boolean bAuto;

    /**
     * TCP端口基准值
     */
    public int wTcpBasePort;

    /**
     * Udp端口基准值
     */
    public int wUdpBasePort;

    public TTcpUdpBasePortCfg(boolean bAuto, int wTcpBasePort, int wUdpBasePort) {
        this.bAuto = bAuto;
        this.wTcpBasePort = wTcpBasePort;
        this.wUdpBasePort = wUdpBasePort;
    }

}
