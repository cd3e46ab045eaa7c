/*
 * A count of config items to restore to defaults, plus one int key field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRestoreDefaultCfgInfo {

	public int dwCnt;	//有效配置项个数
	public int adwKeyList; //需要恢复的配置项
}
