/*
 * Wraps an array of group records; the array stays null until assigned.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAddrBookGroupList  {

	/*
	 * 终端地址簿组信息列表
	 */
	public TAddrBookGroupInfo[] atArray;

}
