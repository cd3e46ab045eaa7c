package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 创建会议 组播参数
 * 
 */
public class TMTConfMultiCastInfo {
	/** 组播地址 */
	String achMulticastAddr;
	/** 组播端口 */
	int dwPort;
}
