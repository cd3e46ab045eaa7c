/*
 * Room id, name and region name, with a toString that prints all three fields inside brackets.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRoomInfo {
	
	 /** 会议室id*/
    public int dwId;
    /** 会议室名称*/
    public String achName;
    /** 区域名称*/
    public String achRegionName;

	@Override
	public String toString() {
		return "TMTRoomInfo [dwId=" + dwId + ", achName=" + achName + ", achRegionName=" + achRegionName + "]";
	}
    
}
