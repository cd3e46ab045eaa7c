/*
 * Holder for a TImUserState array with a separate size field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImUserStateList {
	
	public TImUserState atArray[]; 
	public int dwArraySize;

}
