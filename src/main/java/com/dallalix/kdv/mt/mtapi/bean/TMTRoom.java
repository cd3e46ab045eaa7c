/*
 * Room record in which the id, capacity and device mask are all held as strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRoom  {

	public String nID;
    public String achName;
    public String achStartTime;
    public String achEndTime;
    public String nPeopleAdmit;
    public String nDeviceMask;
    public String achRegionName;

}
