/*
 * Turns a list of strings into a JSON array string with Gson, and parses such a string back into a
 * list. Errors are swallowed, so callers get an empty string or null instead.
 */
package com.pc.utils.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GSonListStringLibs {
	
	public static String toGson(List<String> strs) {
		String gson = "";
		try {
			gson = new Gson().toJson(strs);
		} catch (Exception e) {
		}
		return gson;
	}
	public static List<String> toList(String gson) {
		List<String> list = null;
		try {
			Type t = new TypeToken<List<String>>(){}.getType();
			list = new Gson().fromJson(gson, t);
		} catch (Exception e) {
		}
		return list;
	}
}
