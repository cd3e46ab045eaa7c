/*
 * Carries the conditions for a free-room search: a time window, paging by start index and count, a
 * sort order, an attendee count, a device mask, and arrays of region and room ids. It extends
 * TMtApi, and its three JSON methods only call the inherited ones, so its encoding is TMtApi's.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTQueryFreeRooms extends TMtApi  {

    /**查询条件 会议开始时间*/
    public String achStartTime;
    /**查询条件 会议结束时间*/
    public String achEndTime;
    /** 查询条件 返回会议室起始索引*/
    public int dwStart;
    /** 查询条件 需要返回的会议室个数*/
    public int dwCount;
    /**查询条件 排序方式*/
    public int dwOrder;
    /** 查询条件 与会人数*/
    public int dwPeopleAdmint;
    /** 设备掩码*/
    public int dwDeviceIdMask;
    /** 查询条件 区域ID*/
    public int[] adwRegionIds;
    /** 查询条件 会议室ID*/
    public int[] adwRooms;
    
    public TMTQueryFreeRooms() {
        super();
    }
    
    /**
     * Stores both arrays by reference without copying, so later changes by the caller show up in
     * this object.
     */
    public TMTQueryFreeRooms(int[] adwRooms, String achStartTime, String achEndTime, int dwStart, int dwCount, int dwOrder, int dwPeopleAdmint, int dwDeviceIdMask, int[] adwRegionIds) {
        super();
        this.adwRooms = adwRooms;
        this.achStartTime = achStartTime;
        this.achEndTime = achEndTime;
        this.dwStart = dwStart;
        this.dwCount = dwCount;
        this.dwOrder = dwOrder;
        this.dwPeopleAdmint = dwPeopleAdmint;
        this.dwDeviceIdMask = dwDeviceIdMask;
        this.adwRegionIds = adwRegionIds;
    }

    @Override
    public String toJson() {
        return super.toJson();
    }

    @Override
    public StringBuffer toJsonStringBuffer() {
        return super.toJsonStringBuffer();
    }

    @Override
    public TMtApi fromJson(String gson) {
        return super.fromJson(gson);
    }
    
}
