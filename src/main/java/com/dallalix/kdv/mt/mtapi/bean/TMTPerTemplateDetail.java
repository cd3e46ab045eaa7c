/*
 * Pairs the summary of a personal template with its member list and a count, all as public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

/**
 * 个人会议模板详细信息
 * 
 */
public class TMTPerTemplateDetail extends TMtApi{
	
	public int dwCount;
	
	public TMTPerTemplateSimpleInfo tPersonalTemplate;
	
	public List<TMTCreateConfMember> atMembers;

}
