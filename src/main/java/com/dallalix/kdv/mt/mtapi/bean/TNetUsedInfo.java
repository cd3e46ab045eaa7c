/*
 * Reports the network adapter's actual work type with its IPv4 address, mask, gateway and main and
 * backup DNS servers, each held as an int.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmNetAdapterWorkType;

public class TNetUsedInfo {

    /**
     * 实际使用类型
     */
    public EmNetAdapterWorkType emUsedType;

    /**
     * ip
     */
    public int dwIp;

    /**
     * 子网掩码
     */
    public int dwMask;

    /**
     * 网关地址
     */
    public int dwGateway;

    /**
     * 主DNS地址
     */
    public int dwDns;

    /**
     * 备DNS地址
     */
    public int dwDnsBackup;
}
