/*
 * Wraps an array of TImMemberInfo records for JSON exchange through Gson; the member-type adapters
 * registered here also apply to each nested record's emMemberType, writing it as its ordinal and
 * reading it back by position.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;

import java.lang.reflect.Type;

public class TImMemberList extends TMtApi{
	public TImMemberInfo[] atArray;
	/** atArray的大小*/
	public int dwArraySize;

	
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		mGsonBuilder.registerTypeAdapter(EmMtMemberType.class, new JsonSerializer<EmMtMemberType>() {

			@Override
			public JsonElement serialize(EmMtMemberType state, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(state.ordinal());
			}

		});
		return mGsonBuilder;
	}

	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		mGsonBuilder.registerTypeAdapter(EmMtMemberType.class, new JsonDeserializer<EmMtMemberType>() {
			@Override
			public EmMtMemberType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtMemberType result = null;
				try {
					// A number at or past the constant count, or input that cannot be read as an
					// int, yields null for that member's type.
					if(json.getAsInt() < EmMtMemberType.values().length){
						result = EmMtMemberType.values()[json.getAsInt()];
					}
				} catch (Exception e) {
				}
				return result;
			}
		});

        return mGsonBuilder;
	}

	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}

	/**
	 * json反序列化
	 */
	@Override
	public TImMemberList fromJson(String gson) {
		// Returns a new list; this instance is left unchanged.
		return createDeserializerGsonBuilder().create().fromJson(gson, TImMemberList.class);
	}
	
	/**
	 * 通过Json取得数组形式
	 */
	public TImMemberInfo[] getTImMemberInfoArrfromJson(String gson) {
		// Parses into a throwaway list and returns only its array, or null when Gson returns no
		// object; dwArraySize is dropped and not checked against the array.
		TImMemberList tImMemberList = createDeserializerGsonBuilder().create().fromJson(gson, TImMemberList.class);
		return tImMemberList == null ? null : tImMemberList.atArray;
	}
	

}
