/*
 * Holder for picture data as a string plus an integer size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImSelfDefPic {
	
	public String abyCustomPicData;
	public int dwCustomPicSize;

}
