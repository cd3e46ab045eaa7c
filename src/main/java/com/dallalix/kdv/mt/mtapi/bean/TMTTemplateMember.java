package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTTemplateMember	
 * <b>功能：</b>其s用模板的终端<br>
 */
public class TMTTemplateMember extends TMtApi {
	/**
	 * Package-private fields, so code outside this package cannot read or set them.
	 */
	int  dwType;                 // 参加的会议的方式，0为参加自己的bri，1为手机侧
	String achAccount;           // 会议号码
	String achName;              // 终端名字（或者是默认邮箱那种）
}
