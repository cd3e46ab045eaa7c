/*
 * Mixing settings: an on/off flag, a mix mode, and a member count stored beside the member account
 * list.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtMixType;

import java.util.List;

/**
 * Describle 结构体 	TMTSetMixInfo	
 * <b>功能 ：</b>混音信息<br>
 */
public class TMTSetMixInfo extends MtApi {
	public boolean bEnable;
	public EmMtMixType emMode;
	public int dwMixMemberCount;
    public List<TMTTemplateAccount> atMixMemberList;
}
