/*
 * Parameters for joining a Wi-Fi network: the SSID, key type, password, a save flag, and a network
 * id kept as a String.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmWifiKeyType;

public class TWifiConnParam {
    /**
     * 网络SSID
     */
    public String achSsid;

    /**
     * 开放，WEP，WPA
     */
    public EmWifiKeyType emKeyType;

    /**
     * 密码
     */
    public String achPassword;

    /**
     * 是否自动保存
     */
    public boolean bIsSave;

    /**
     * 网络ID
     */
    public String nNetworkId;
}
