/*
 * Holds a size count and a package-access array of device state cache items.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TDeviceOnlineStateCacheList {
	
	public int dwArraySize;
	TDeviceOnlineStateCacheItem[] atArray;

}
