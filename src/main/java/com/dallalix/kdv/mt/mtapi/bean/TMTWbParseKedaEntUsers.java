/*
 * Holds a user record count and an array of user entries, and reads and writes itself as JSON
 * through Gson by field name.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

public class TMTWbParseKedaEntUsers extends TMtApi {
	
	public int dwUserNum; //该记录条数，传出
	
	public TMTWbParseKedaEntUser[] atEntUser;
	
	@Override
	public String toJson() {
		return super.toJson();
	}

	@Override
	public TMTWbParseKedaEntUsers fromJson(String json) {
		return new Gson().fromJson(json, getClass());
	}
}
