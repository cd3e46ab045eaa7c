package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Unlike TMTQueryFreeRooms, this query carries no time range or region filters.
 */
public class TMTQueryRooms  {

    /** 查询条件 设备掩码*/
    public int dwDeviceIdMask;
    /** 查询条件 起始会议室索引*/
    public int dwStart;
    /**查询条件 需要查询的会议室个数*/
    public int dwCount;
    /** 查询条件 排序方式*/
    public int dwOrder;
    /**查询条件 容纳人数*/
    public int dwPeopleAdmit;

}
