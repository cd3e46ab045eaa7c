/*
 * Plain holder for a handle, an error ID and a reserved value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImComm {

	/**
	 * 句柄
	 */
	public long dwHandle;
	/**
	 * 错误ID
	 */
	public int dwErrID;
	
	/**
	 * 保留字段
	 */
	public int dwReserved;

}
