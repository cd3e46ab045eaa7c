/*
 * Holds a TVodPrgInfo array plus a separately set count, dwCnt.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVrsPrgsInfo {
    /**
     * 节目数量
     */
    public int dwCnt;
    /**
     * 所有节目信息
     */
    public TVodPrgInfo[] atPrgInfo;
}
