/*
 * Names the terminal, the media type and the all-channel choice to view; fromJson builds a new
 * instance with a plain Gson and leaves this one untouched.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.dallalix.truetouch.vconf.constant.EmMtMediaType;

/**
 * 选看终端参数
 */
public class TViewTerParam extends TMtApi {
	public TMtId tTer;					// 被选看终端
	public EmMtMediaType emViewType;	// 选看媒体类型
	public boolean bViewAllChan;		// 是否选看所有通道

	@Override
	public TViewTerParam fromJson(String json) {
		return new Gson().fromJson(json, TViewTerParam.class);
	}
}
