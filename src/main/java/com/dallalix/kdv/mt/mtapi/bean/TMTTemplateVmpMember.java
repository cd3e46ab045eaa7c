/*
 * Describes one member slot in a multi-picture layout: its position index, follow type, account
 * type, account number and display name.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtVMPMmbType;

/**
 * Describle 	TMTTemplateVmpMember	
 * <b>功能：</b>多画面成员<br>
 */
public class TMTTemplateVmpMember extends TMtApi {
	public int dwIndex;				// (1) VMP成员位置

	public EmMtVMPMmbType emFollowType;// (2) VMP成员跟随类型

	public EmMtAddrType emAccountType;// (3) VMP成员账号类型
	public String achAccount;			// (4) VMP成员号码

	public String achName;			// (5) VMP成员名字
}
