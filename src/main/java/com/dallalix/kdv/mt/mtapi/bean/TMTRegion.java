package com.dallalix.kdv.mt.mtapi.bean;

/**
 *@desc 区域信息
 */
public class TMTRegion {
    
	/** 区域ID*/
	public int dwId;
    /** 区域名称*/
	public String achName;

}
