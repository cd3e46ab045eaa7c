/*
 * Wraps an array of roster entries; the field is package-private, so only this package reaches it.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAddrBookRosterList {

	/*
	 * 终端地址簿条目信息列表
	 */

	TAddrBookRosterInfo[] atArray;
}
