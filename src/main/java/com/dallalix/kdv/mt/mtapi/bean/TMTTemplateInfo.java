package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTTemplateInfo	
 * <b>功能：</b>模板信息<br>
 */
public class TMTTemplateInfo {
	public String achTemplateID;       // 模板ID
	public TMTPersons tPersons;
	public String achTemplateName;     // 模板名字
	public String achTemplateResolution;   // 模板视频格式
	/**
	 * The bitrate is text in kb, so numeric use needs parsing first.
	 */
	public String achBandwidth;           // 模板码率(kb)
}
