/*
 * Pairs a TDeviceOnlineState with an int dwApp value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TDeviceOnlineStateCacheItem {

	public TDeviceOnlineState tStatus;
	public int dwApp;
	
}
