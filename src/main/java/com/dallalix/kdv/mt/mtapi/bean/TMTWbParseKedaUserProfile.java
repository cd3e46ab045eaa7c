package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Only achUserId is marked required; the other fields may be absent.
 */
public class TMTWbParseKedaUserProfile {

	public String achUserId; //用户{必字段}
	
	public String achJobTitle; //职称
	
	public String achWorkPhone; //固定电话
	
	public String achMobilePhone; //移动电话
	
	public String achLocation; //地理位置
}
