/*
 * Pairs a short count with an array of resolution type constants.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;

public class TMTMultiRes {
	/** 数量 **/
	public short byCnt;
	/** 分辨率类型列表 **/
	public EmMtResolution[] aemRes;
}
