/*
 * Converts a list of numbers to a JSON array string with Gson and back again. Both directions
 * swallow every exception, so failure shows up only as an empty string or a null list.
 */
package com.pc.utils.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GSonListNumberLibs {
	public static String toGson(List<? extends Number> number) {
		String gson = "";
		try {
			gson = new Gson().toJson(number);
		} catch (Exception e) {
		}
		return gson;
	}
	public static List<? extends Number> toList(String gson) {
		List<? extends Number> list = null;
		try {
			// The anonymous TypeToken subclass keeps the generic list type, so Gson knows what
			// kind of element to build.
			Type t = new TypeToken<List<? extends Number>>(){}.getType();
			list = new Gson().fromJson(gson, t);
		} catch (Exception e) {
		}
		return list;
	}
}
