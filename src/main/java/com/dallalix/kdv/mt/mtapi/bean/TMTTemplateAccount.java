package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtAddrType;

/**
 * Describle 结构体 	TMTTemplateAccount		
 * <b>功能 ：</b>会议成员账号	<br>
 * 
 */
public class TMTTemplateAccount extends TMtApi {
	public String achAccount;
	/**
	 * Used as the element type of TMTSetMixInfo.atMixMemberList.
	 */
	public EmMtAddrType emAccountType;
}
