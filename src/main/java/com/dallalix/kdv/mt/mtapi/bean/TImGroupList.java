/*
 * dwArraySize is set separately and is not checked against atArray's length.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImGroupList {

	/** Imgroup信息*/
	public TImGroupInfo[] atArray;
	
	/** atArray的大小*/
	public int dwArraySize;

}
