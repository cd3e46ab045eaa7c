/*
 * Result of a user query: a total count and a users object. fromJson builds a new instance with a
 * plain Gson, and getClass lets a subclass parse as its own type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;

public class TMTWBParseKedaQueryUsers extends TMtApi
{
	public int dwTotalCount;
	public TMTWbParseKedaEntUsers tUsers;
	
	public TMTWBParseKedaQueryUsers() {
		
	}
	
	@Override
	public TMTWBParseKedaQueryUsers fromJson(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, this.getClass());
	}

}
