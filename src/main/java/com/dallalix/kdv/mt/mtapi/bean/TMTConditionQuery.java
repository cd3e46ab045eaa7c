/*
 * Holds paged search criteria for a terminal lookup.
 */
package com.dallalix.kdv.mt.mtapi.bean;

//条件查询终端
public class TMTConditionQuery {
	public int dwInEnt;// 是否在企业通讯录内
	public int dwStartRow;// 查询起始行
	public int dwPageSize;// 查询记录数
	public String achName;
	public String achE164;// 设备实体的E164NO
	public String achEmail;// 设备实体的Email
	public String achMobilePhone;//手机号
	
	/**
	 * Gson also runs a no-argument constructor when parsing, so fields missing from JSON keep
	 * these defaults rather than zero.
	 */
	public TMTConditionQuery(){
		dwInEnt=1;
		dwStartRow=0;
		dwPageSize=6;
	}
}
