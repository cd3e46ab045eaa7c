/*
 * Base for the JSON beans. Plain Gson writes every field, toJsonStringBuffer wraps that text, and
 * fromJson reads into the caller's runtime class.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.pc.utils.gson.GsonBean;

public class TMtApi extends GsonBean {
	@Override
	public String toJson() {
		return new Gson().toJson(this);
	}
	
	public StringBuffer toJsonStringBuffer(){
		return new StringBuffer().append(toJson());
	}

	@Override
	public TMtApi fromJson(String json) {
		// Using getClass lets subclasses inherit this and still get their own type back.
		return new Gson().fromJson(json, getClass());
	}
}
