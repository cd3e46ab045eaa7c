/*
 * Enable flag plus uplink and downlink rate ints; no unit is fixed here.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAsymmetricNetInfo {
	/**  是否开启非对称网络调整模式 */
	public boolean bIsEnable;
	/** 上行速率  */
	public int dwUplinkRate;
	/** 下行速率  */
	public int dwDownlinkRate;
}
