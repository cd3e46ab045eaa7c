/*
 * A count and an array of room id strings, extending TMtApi.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRoomIDs extends TMtApi {

	public int nCount;  
	public String[] anItems;
}
