/*
 * Holds a user count and an array of full user information records.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMultiUserFullInfo {
	public int byCnt; /*用户个数*/
	public TUserFullInfo[] arrTUserInfo;/*用户信息*/
}
