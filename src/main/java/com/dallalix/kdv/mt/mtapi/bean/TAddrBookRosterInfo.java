package com.dallalix.kdv.mt.mtapi.bean;

/**
 * dwParentGroupSn ties this entry to the group that has the same dwGroupSn.
 */
public class TAddrBookRosterInfo {


	/**
	 * 编号
	 */
	public int dwSn;
	/**
	 * 组编号
	 */
	public int dwParentGroupSn;
	/**
	 * 名字
	 */
	public String achName;
	/**
	 * H323ID
	 */
	public String achH323Id;
	/**
	 * E164号
	 */
	public String achE164;
	/**
	 * 描述
	 */
	public String achDescribe;
	/**
	 * IP地址
	 */
	public String achIp;
	/**
	 * 呼叫速率
	 */
	public int dwRate;




}
