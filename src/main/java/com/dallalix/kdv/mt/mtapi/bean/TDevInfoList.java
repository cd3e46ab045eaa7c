/*
 * Groups TDevInfo records in an array with a separate int count field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TDevInfoList {

	public int byCnt;
	public TDevInfo[] arrTDevInfo;
	
}
