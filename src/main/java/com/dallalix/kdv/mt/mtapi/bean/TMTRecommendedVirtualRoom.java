/*
 * A time window, with start and end each held as a string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRecommendedVirtualRoom {
    
    /**
     * 开始时间
     */
    public String achStartTime;
    
    /**
     * 结束时间
     */
    public String achEndTime;

}
