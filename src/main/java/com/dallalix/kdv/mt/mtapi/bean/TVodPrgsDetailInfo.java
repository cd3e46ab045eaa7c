/*
 * Holds a TVodPrgDetailInfo array plus a separately set count, dwCnt.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodPrgsDetailInfo extends TMtApi {
    /**
     * 节目数量
     */
    public int dwCnt;
    /**
     * 所有节目放流信息
     */
    public TVodPrgDetailInfo[] atPrgDetail;
}
