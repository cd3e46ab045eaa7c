/*
 * Carries a boolean flag, an equipment upgrading kind and a file name for a camera upgrade.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmEquipmentUpgrading;

//摄像机升级信息
public class TMTCameraUpgrade {
	public boolean bAction;
	public EmEquipmentUpgrading emCameraType;
	public String achFileName;
}
