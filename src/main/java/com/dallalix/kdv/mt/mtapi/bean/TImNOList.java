/*
 * Holder pairing a TImNO array with a separately stored size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImNOList {

	public TImNO[] atArray;
	public int dwArraySize;
}
