/*
 * Pairs an array of rooms with a count field that is typed as a String.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRooms {
	public String nCount;
	public TMTRoom[] atItem;
}
