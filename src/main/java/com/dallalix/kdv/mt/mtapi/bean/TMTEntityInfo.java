package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.dallalix.truetouch.vconf.constant.EmMtType;

/**
 * 与会终端信息, identified like TMtEntityStatus by its MCU number and terminal number.
 */
public class TMTEntityInfo extends TMtApi {
	public int dwMcuId;				// 终端MCU号
	public int dwTerId;				// 终端号
	public EmMtType emMtType;		// 终端类型
	public TMultMtAlias tMtAlias;	// 终端别名

	/**
	 * Builds a new TMtId on every call.
	 */
	public TMtId getTMtId() {
		return new TMtId(dwMcuId, dwTerId);
	}

	@Override
	public TMTEntityInfo fromJson(String json) {
		return new Gson().fromJson(json, TMTEntityInfo.class);
	}
}
