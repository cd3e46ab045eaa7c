package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 更改成员组
 *
 */
public class TImMoveMember {
	/**
	 * 成员标识
	 */
	public String achMemberSn;
	/**
	 * 源组标识
	 */
	public String achOldGroupSn;
	/**
	 * 目的组标识
	 */
	public String achNewGroupSn;
	
}
