/*
 * Carries a system hint code plus an optional extra text parameter.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmHintCode;

/**
 * Describle 	TMTSysHint	
 */
public class TMTSysHint {
	public EmHintCode emHintCode;
	
	public String achExtraParam;				// 附加字符串，三参数提示信息需填
}
