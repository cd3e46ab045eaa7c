/*
 * Holds an id, message type, creation time text, and company and user ids.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTCommonConfInfo extends TMtApi {
	public int dwId;
	public int dwMessgaeType;// 消息类型
	public String achCreateTime;
	public String achCompanyMoId;//公司id
	public String achReceiverMoId;//用户id
}
