/*
 * Holds mixing details: the mix type, an on/off flag, a member count and a member list. The fields
 * have package access only.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtMixType;

import java.util.List;

// 混音信息结构
public class TMTMixInfo extends TMtApi {

	EmMtMixType emMode;// 混音类型
	boolean bEnable;// 是否混音
	int dwMixMemberCount;// 混音的成员个数
	List<TMTTemplateAccount> atMixMemberList; // 终端所属ID
}
