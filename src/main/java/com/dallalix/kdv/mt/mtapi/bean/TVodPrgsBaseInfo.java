/*
 * Holds a TVodPrgBaseInfo array plus a separately set count, dwCnt.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodPrgsBaseInfo extends TMtApi {
    /**
     * 节目数量
     */
    public int dwCnt;
    /**
     * 节目基本信息
     */
    public TVodPrgBaseInfo[] atPrgBase;
}
