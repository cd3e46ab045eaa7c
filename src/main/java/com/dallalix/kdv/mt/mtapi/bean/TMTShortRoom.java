package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTShortRoom	
 * <b>功能 ：</b> <br>
 */
public class TMTShortRoom extends TMtApi {
	
	public int nID; //会议室ID

	public String achname; //名称

	public String achRegionName;
	/**
	 * TMTShortRooms.toString calls this for each entry through Arrays.toString.
	 */
	@Override
	public String toString() {
		return "TMTShortRoom [nID=" + nID + ", achname=" + achname
				+ ", achRegionName=" + achRegionName + "]";
	}
}
