/*
 * Holds a mixing mode with a member count and member ids, and converts them to and from JSON with
 * the EmMtMixType mode written as its ordinal number. The serializer writes the constant's
 * position and the deserializer reads it back by index, so both sides must share the enum's
 * declaration order. byCnt is stored apart from arrTMtMember, and nothing here keeps the two
 * equal.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;

import java.lang.reflect.Type;
import java.util.List;

public class TMtMixParam extends TMtApi {
	/**
	 * @Title: 混音方式
	 */
	public EmMtMixType emDiscussMode;
	/**
	 * @Title: 混音成员数
	 */
	public short byCnt;
	/**
	 * @Title: 混音成员数组
	 */
	public List<TMtId> arrTMtMember;

	
    
    /**
     * 
    * @Title: createDeserializerGsonBuilder 
    * @Description: 反序列化，数字转枚举类型
     */
    public static GsonBuilder createDeserializerGsonBuilder(){
		GsonBuilder builder  = new GsonBuilder();
		
		JsonDeserializer<EmMtMixType> aliasTypeDeserializer = new JsonDeserializer<EmMtMixType>() {
			@Override
			public EmMtMixType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Out-of-range, negative or non-numeric input ends as null instead of failing
					// the whole parse.
					if (json.getAsInt() < EmMtMixType.values().length) {
						return EmMtMixType.values()[json.getAsInt()];
					}
				} catch (Exception e) {// 转换异常
				}
				return null;
			}
		}; 
		builder.registerTypeAdapter(EmMtMixType.class, aliasTypeDeserializer);
		return builder;
	}
	
	/**
	 * 
	* @Title: createSerializationGsonBuilder 
	* @Description: 枚举值转数字
	 */
	public static GsonBuilder createSerializationGsonBuilder(){
		GsonBuilder builder  = new GsonBuilder();
		JsonSerializer<EmMtMixType> aliasTypeSerializer = new JsonSerializer<EmMtMixType>() {
    		@Override
    		public JsonElement serialize(EmMtMixType src, Type typeOfSrc,
    				JsonSerializationContext context) {
    			// For example, the first declared mode is written as 0 and the third as 2.
    			return new JsonPrimitive(src.ordinal());
    		}
    	}; 
        builder.registerTypeAdapter(EmMtMixType.class, aliasTypeSerializer);
    	return builder;
	}
	
	@Override
	public String toJson() {		
		// A fresh serializer is built for each call, and the arrTMtMember ids are serialized field
		// by field through Gson reflection.
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	@Override
	public TMtMixParam fromJson(String gson) {
		// Returns a new parsed instance rather than filling the receiver.
		return createDeserializerGsonBuilder().create().fromJson(gson, TMtMixParam.class);
	}
}
