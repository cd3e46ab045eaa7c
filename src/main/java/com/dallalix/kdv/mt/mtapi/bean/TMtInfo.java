package com.dallalix.kdv.mt.mtapi.bean;

/**
 * @ClassName: TMtInfo
 * @Description: 会议终端信息
 */
public class TMtInfo {

	/**
	 * Plain holder. Both fields stay null until filled.
	 */
	public TMtId tLabel;	
	public String achAlias;
}
