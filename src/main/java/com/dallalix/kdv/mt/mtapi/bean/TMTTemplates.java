package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 结构体 	TMTTemplates	
 * <b>功能 ：</b>模板接口支持列表<br>
 * 
 */
public class TMTTemplates {
	/**
	 * This class does not enforce the limit of 128.
	 */
	public int nCount;			// <=128
	public TMTTemplate[] atItems;
}
