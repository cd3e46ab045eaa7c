package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 服务定义管理信息
 */
public class TMutiTServiceDefInfo {

    /**
     * 有效数目
     */
    public int byCnt;

    /**
     * 参数集
     */
    public TServiceDefInfo[] atSvcDefInfo;

}
