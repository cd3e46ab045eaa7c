package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 	TMTUpgradeGrayRange	<br>
 * 功能：控制升级的灰度范围<br>
 * 
 */
public class TMTUpgradeGrayRange {
	public String achE164List;			// 灰度终端E164列表，最多20个用";"隔开
	/**
	 * Each list is one string, and this class neither splits it nor checks the 20-entry limit.
	 */
	public String achMoidList;			// 灰度终端Moid列表，最多20个用"；"隔开
}
