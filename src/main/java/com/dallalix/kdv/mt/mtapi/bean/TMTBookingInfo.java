/*
 * A room id, an order, a count, a start value and two day strings, held as public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTBookingInfo {

    public int dwMeetingRoomId;
    public int dwOrder;
    public int dwCount;
    public int dwStart;
    public String achStartDay;
    public String achEndDay;
    
}
