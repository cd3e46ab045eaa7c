/*
 * Snapshot of the current Wi-Fi link: SSID, BSSID and network id strings, the link state with its
 * reason, the address, mask and gateway as ints, and the MAC as a string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmWifiLinkErrReason;
import com.dallalix.kdv.mt.mtapi.constant.EmWifiLinkState;

/**
 * No field is initialised, so an unset state or reason reads as null.
 */
public class TWifiCurDetailInfo {
    /**
     * 网络SSID
     */
    public String achSsid;

    /**
     * 网络BSSID
     */
    public String achBSsid;

    /**
     * 网络ID
     */
    public String nNetworkId;

    /**
     * WIFI链接状态
     */
    public EmWifiLinkState emState;

    /**
     * WIFI状态原因
     */
    public EmWifiLinkErrReason emReason;

    /**
     * IP地址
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
     * mac地址
     */
    public String achMacAddress;
}
