package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtMixType;

import java.util.List;

/**
 * 
 * 创建混音结构
 * 
 */
public class TMTConfMixInfo {

	/** 混音模式 */
	EmMtMixType emMode;
	/** 混音成员个数 */
	int dwMixMemberCount;
	/** 混音成员列表 */
	List<TMTCreateConfMember> atMixMemberList;// dwMixMemberCount个
}
