package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 服务管理信息
 */
public class TMutiTStartUpServiceInfo {

    /**
     * 有效数目
     */
    public int byCnt;

    /**
     * 参数集
     */
    public TStartUpServiceInfo[] atSvcInfo;
}
