package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTTemplateRecord	
 * <b>功能：</b>录播场景<br>
 */
public class TMTTemplateRecord extends TMtApi {
	/**
	 * These flags are ints, not booleans, and have package access only.
	 */
	int dwEnable;                       // 是否支持录播
	int dwMain;                       // 是否是主录播
	int dwDoubleFlow;                       // 是否支持双流
	int dwPublish;                        // 是否支持直播
}
