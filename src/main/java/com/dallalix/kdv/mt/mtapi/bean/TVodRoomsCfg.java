/*
 * Holds a TVodRoomCfg array plus a separately set count, dwCnt.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodRoomsCfg {
    /**
     * 房间数量
     */
    public int dwCnt;
    /**
     * 所有房间配置的信息
     */
    public TVodRoomCfg[] atRoomcfg;
}
