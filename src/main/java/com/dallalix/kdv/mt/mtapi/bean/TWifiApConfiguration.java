package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmWifiApKeyType;

/**
 * IP, mask and the DHCP range are each a single int. Nothing here checks that the start address
 * comes before the end address.
 */
public class TWifiApConfiguration {

    /**
     * wlan0 的IP
     */
    public int dwIp;
    /**
     * wlan0 的子网掩码
     */
    public int dwMask;
    /**
     * WIFI SSID 名称
     */
    public String achSsid;
    /**
     * wifi热点安全类型
     * @see EmWifiApKeyType
     */
    public EmWifiApKeyType emCapabilities;

    /**
     * wifi热点密码
     */
    public String achKey;

    /**
     * wlan0 的dhcp起始IP
     */
    public int dwDhcpStartIp;

    /**
     * wlan0 的dhcp结束IP
     */
    public int dwDhcpEndIp;
}
