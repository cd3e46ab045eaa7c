/*
 * Combines settings for two network cards with the current card index and the interface mode.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmEthInterfaceMode;

public class TEthnetCfg {
	
	public TEthnetCardInfo tEth1; //网卡1信息
	public TEthnetCardInfo tEth2; //网卡2信息
	public int dwCurCardId; //当前网卡ID 0表示eth0,1表示eth1
	public EmEthInterfaceMode emEthBackupMD; //网口模式
	
}
