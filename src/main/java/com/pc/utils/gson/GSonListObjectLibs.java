/*
 * Converts a list of arbitrary objects to a JSON array string with Gson and back again. Any
 * exception is swallowed, so failure yields an empty string from toGson or null from toList.
 */
package com.pc.utils.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GSonListObjectLibs {
	public static String toGson(List<? extends Object> objs) {
		String gson = "";
		try {
			gson = new Gson().toJson(objs);
		} catch (Exception e) {
		}
		return gson;
	}
	public static List<? extends Object> toList(String gson) {
		List<? extends Object> list = null;
		try {
			Type t = new TypeToken<List<? extends Object>>(){}.getType();
			list = new Gson().fromJson(gson, t);
		} catch (Exception e) {
		}
		return list;
	}
}
