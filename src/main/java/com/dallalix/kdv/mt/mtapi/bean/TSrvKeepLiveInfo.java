/*
 * Carries a service alias, its period in seconds and its application-layer ID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TSrvKeepLiveInfo extends TMtApi {

    /**
     * 服务别名 short
     */
    public String achSysalias;

    /**
     * 服务周期,单位为秒
     */
    public int dwTime;

    /**
     * 服务应用层ID
     */
    public int dwMtAid;
}
