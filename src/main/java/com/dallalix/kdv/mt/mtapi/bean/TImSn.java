/*
 * Holder of one string field that starts as "0" until overwritten.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImSn {

	public String achSn="0";
	
}
