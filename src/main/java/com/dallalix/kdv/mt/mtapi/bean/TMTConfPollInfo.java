package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

/**
 * 
 * 创建轮询结构
 * 
 */
public class TMTConfPollInfo {

	/** 间隔 */
	int dwInterval;
	/** 成员个数 */
	int dwMemberCount;
	/** 成员信息 */
	List<TMTCreateConfMember> atMemberList;
	/** 轮询次数 */
	int dwNum;
	/** 只轮询发言人 */
	boolean bSpeaker;
}
