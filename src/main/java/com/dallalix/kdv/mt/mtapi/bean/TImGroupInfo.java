package com.dallalix.kdv.mt.mtapi.bean;

/**
 * IM 群组信息
 *
 */
public class TImGroupInfo {

	/**
	 * 群组名
	 */
	public String achGroupName;
	
	/**
	 * 群组唯一标识
	 */
	public String achGroupSn;
	
	/**
	 * 父群组唯一标识
	 */
	public String achParentGroupSn = "0";
	
	/**
	 * 群组层级
	 */
	public int wGroupLevel = 1;
	
}
