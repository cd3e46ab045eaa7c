/*
 * Holder combining one TImSelfDefInfo and one TImSelfDefPic object.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImSelfDef {
	
	public TImSelfDefInfo tImSelfDefInfo;
	public TImSelfDefPic tImSelfDefPic;
	
}
