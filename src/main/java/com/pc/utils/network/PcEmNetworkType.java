package com.pc.utils.network;

/**
 *	网络类型
 */
public enum PcEmNetworkType {
	/**
	 * 无线网络
	 */
	WIFI,
	/**
	 * 第三代3G网络
	 */
	M3G,
	/**
	 * 第二代2G网络
	 */
	MO2G, MOBILE
}
