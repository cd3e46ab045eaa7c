package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 结构体 	TMTTemplateList	
 * <b>功能 ：</b>模板接口<br>
 * 
 */
public class TMTTemplateList {
	/**
	 * Wraps TMTTemplates, which carries the count and the entries.
	 */
	public TMTTemplates tTemplates;
	
}
