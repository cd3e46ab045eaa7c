package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTTemplate	
 * <b>功能：</b>模板信息<br>
 */
public class TMTTemplate {
	/**
	 * The ID is a String, so compare with equals, not ==.
	 */
	public String achTemplateID;		// 模板ID
	public String achTemplateName;	// 模板名字

}
