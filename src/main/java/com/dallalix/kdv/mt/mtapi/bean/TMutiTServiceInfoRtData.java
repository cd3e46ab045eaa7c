package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 服务运行数据
 */
public class TMutiTServiceInfoRtData {

    /**
     * 有效数目
     */
    public short byCnt;

    /**
     * 参数集
     */
    public TMTServiceInfo[] atSrvInfo;

}
