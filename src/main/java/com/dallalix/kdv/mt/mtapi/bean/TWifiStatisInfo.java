/*
 * Plain data holder with public fields only, no methods, validation or defaults.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmWifiSignalLevel;

public class TWifiStatisInfo {

	public String achSsid;
	public String nNetworkId;
	public EmWifiSignalLevel emSignalLevel;

	public int dwUpTotalBytes;
	public int dwDownTotalBytes;

}
