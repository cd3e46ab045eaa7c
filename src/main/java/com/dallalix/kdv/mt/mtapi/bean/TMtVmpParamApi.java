/*
 * A plain bean with no methods: two enums pick the composition style and mode, and two booleans
 * set broadcasting and member aliases.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtVmpMode;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;

/**
 * 画面合成参数
 */
public class TMtVmpParamApi extends TMtApi {
	public EmMtVmpStyle emStyle;		// 合成风格
	public EmMtVmpMode emVmpMode;		// 合成方式
	public boolean bIsBroadcast;		// 是否广播
	public boolean bAddMmbAlias;		// 是否显示成员别名
}
