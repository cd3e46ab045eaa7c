/*
 * Picture-composition settings. dwMemberCount is stored separately and is not derived from the
 * size of atMemberList.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;

import java.util.List;

public class TMTConfVMPInfo {
	/** 画面合成样式 */
	EmMtVmpStyle emStyle;
	/** 是否广播 */
	boolean bIsBroadcast;
	/** 画面合成成员个数 */
	int dwMemberCount;
	/** 画面合成成员列表 */
	List<TMTTemplateVmpMember> atMemberList;
	/** 是否显示终端名称 */
	boolean bShowMTName;
	/** 声音提示 */
	boolean bVoiceHint;
}
