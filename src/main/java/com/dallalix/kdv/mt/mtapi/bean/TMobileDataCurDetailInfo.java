/*
 * Snapshot of the current mobile data link: its state, network type and generation, failure
 * reason, connection time, an int IP and an SSID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMobileDataLinkState;
import com.dallalix.kdv.mt.mtapi.constant.EmMobileDataNetGenerationType;
import com.dallalix.kdv.mt.mtapi.constant.EmMobileDataNetType;
import com.dallalix.truetouch.vconf.constant.EmMobileDataLinkErrReason;

public class TMobileDataCurDetailInfo {

	public EmMobileDataLinkState emState;
	public EmMobileDataNetType emNetType;//4G,5G
	public EmMobileDataNetGenerationType emGenerationType;    //WIFI+2G,3G,4G
	public EmMobileDataLinkErrReason emReason;
	public String achConnTime;
	public int dwIp;
	public String achSsid;
}
