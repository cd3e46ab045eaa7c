/*
 * One scanned network: its SSID, key type, signal level, a saved flag, and a String network id
 * matching the one in TWifiConnParam.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmWifiKeyType;
import com.dallalix.kdv.mt.mtapi.constant.EmWifiSignalLevel;

public class TWifiScanResult {
    /**
     * 网络SSID
     */
    public String achSsid;

    /**
     * 开放，WEP，WPA
     */
    public EmWifiKeyType emKeyType;

    /**
     * 信号等级
     */
    public EmWifiSignalLevel emSignalLevel;

    /**
     * 是否保存
     */
    public boolean bIsSave;

    /**
     * 网络ID
     */
    public String nNetworkId;
}
