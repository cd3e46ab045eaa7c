package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 卫星会议标志		<br>
 */
public class TMTSatelliteFlag {
	
	public boolean bSatelliteMt;		// 是否卫星会议终端
	/**
	 * This only means something when bSatelliteMt is true.
	 */
	public boolean bP2PEnable ;	// 卫星会议终端P2P是否开启
	
	
}
