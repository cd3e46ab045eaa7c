/*
 * Holder for a nickname, picture index, custom-picture flag and number.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImSelfDefInfo {
	public String achNickName;
	public int wPictureIndex;
	public boolean bCustomePic;
	public String achNO;
	
}
