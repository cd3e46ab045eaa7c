/*
 * Holds a polling state, media mode, interval and terminal list, and converts them to and from
 * JSON with the EmAction and EmMtMediaType enums carried as ordinal numbers. Each of the two
 * static factories registers one adapter per enum type. toJson and fromJson each build a fresh
 * Gson from the matching factory.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmAction;
import com.dallalix.truetouch.vconf.constant.EmMtMediaType;

import java.lang.reflect.Type;

public class TMtPollInfo extends TMtApi {
	// 轮询状态
	public EmAction emStat; 

	// 轮询模式媒体类型
	public EmMtMediaType emMode; 	

	// 轮询间隔
	public int wKeepTime;  	
	//其余参数输出用
	
	public short byMtNum;
	/**
	 * This nested list carries its own dwCount, while byMtNum is kept separately, and nothing here
	 * makes them agree.
	 */
	public TMtIdList		arrTMtInfo;

	/**
	 * 
	* @Title: createDeserializerGsonBuilder 
	* @Description: 反序列化，数字转枚举类型
	 */
	public static GsonBuilder createDeserializerGsonBuilder(){
		GsonBuilder builder  = new GsonBuilder();
		
		JsonDeserializer<EmMtMediaType> addrTypeDeserializer = new JsonDeserializer<EmMtMediaType>() {
			@Override
			public EmMtMediaType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Numbers at or above the constant count give null; negative or non-numeric
					// values throw inside the try and also give null.
					if (json.getAsInt() < EmMtMediaType.values().length) {
						return EmMtMediaType.values()[json.getAsInt()];
					}
				} catch (Exception e) {// 转换异常
				}
				return null;
			}
		}; 
		builder.registerTypeAdapter(EmMtMediaType.class, addrTypeDeserializer);
		
		JsonDeserializer<EmAction> stateTypeDeserializer = new JsonDeserializer<EmAction>() {
			@Override
			public EmAction deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Uses the same index lookup for the polling state, so 0 maps to the first
					// declared EmAction constant.
					if (json.getAsInt() < EmAction.values().length) {
						return EmAction.values()[json.getAsInt()];
					}
				} catch (Exception e) {// 转换异常
				}
				return null;
			}
		}; 
		// Both adapters sit on one builder, so a single Gson handles each enum field wherever it
		// appears in the object graph.
		builder.registerTypeAdapter(EmAction.class, stateTypeDeserializer);
		return builder;
	}
	
	/**
	 * 
	* @Title: createSerializationGsonBuilder 
	* @Description: 枚举值转数字
	 */
	public static GsonBuilder createSerializationGsonBuilder(){
		GsonBuilder builder  = new GsonBuilder();
		JsonSerializer<EmMtMediaType> addrTypeSerializer = new JsonSerializer<EmMtMediaType>() {
    		@Override
    		public JsonElement serialize(EmMtMediaType src, Type typeOfSrc,
    				JsonSerializationContext context) {
    			return new JsonPrimitive(src.ordinal());
    		}
    	}; 
        builder.registerTypeAdapter(EmMtMediaType.class, addrTypeSerializer);
        
        JsonSerializer<EmAction> stateTypeSerializer = new JsonSerializer<EmAction>() {
    		@Override
    		public JsonElement serialize(EmAction src, Type typeOfSrc,
    				JsonSerializationContext context) {
    			// Writes the position only, so reordering the EmAction constants would change the
    			// numbers sent and read.
    			return new JsonPrimitive(src.ordinal());
    		}
    	}; 
        builder.registerTypeAdapter(EmAction.class, stateTypeSerializer);
    	return builder;
	}
	
	@Override
	public String toJson() {		
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	@Override
	public TMtPollInfo fromJson(String gson) {
		// Parses into a new object and leaves the receiver unmodified.
		return createDeserializerGsonBuilder().create().fromJson(gson, TMtPollInfo.class);
	}
}
