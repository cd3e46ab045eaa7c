/*
 * Carries a search string, the users it matched and a total result count, and is read and written
 * as JSON by plain Gson.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

public class TMTWbParseKedaSearchUsers extends TMtApi {
	
	public String achStr; //搜索字符串

	public TMTWbParseKedaEntUsers tEntUsers;
	
	public int dwTotalCount;  // 搜索到的总的结果数量 

	@Override
	public String toJson() {
		return super.toJson();
	}

	@Override
	public TMTWbParseKedaSearchUsers fromJson(String json) {
		return new Gson().fromJson(json, getClass());
	}
}
