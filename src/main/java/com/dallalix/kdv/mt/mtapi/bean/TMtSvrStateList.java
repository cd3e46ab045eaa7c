/*
 * Holds a count and an array of server type and state pairs.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtSvrStateList {
	public short byCnt;
	public TMtSvrState[] arrSvrState;
}
