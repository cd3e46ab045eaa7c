/*
 * Holds a peer's network address, alias and call rate, and converts them to and from JSON in which
 * the IP address type and alias type enums travel as ordinal numbers. toJson and fromJson each
 * build a fresh Gson from the matching static builder factory. Both directions therefore use the
 * same numbering only as long as the enum declaration order stays unchanged.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmIpAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtAliasType;

import java.lang.reflect.Type;

public class TMtMissCallParam extends TMtApi
{

	/**
	 * @Title: 对端网络地址
	 */
	public TNetAddr tPeerAddr;
	/**
	 * @Title: 对端别名信息	
	 */
	public TMultMtAlias tPeerAlias;
	/**
	 * @Title: 呼叫速率	
	 */
	public int dwCallRate;

	/**
	 * 
	* @Title: createDeserializerGsonBuilder 
	* @Description: 反序列化，数字转枚举类型
	 */
	public static GsonBuilder createDeserializerGsonBuilder(){
		GsonBuilder builder  = new GsonBuilder();
		
		//IP地址类型
		JsonDeserializer<EmIpAddrType> ipAddrTypeDeserializer = new JsonDeserializer<EmIpAddrType>() {
			@Override
			public EmIpAddrType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// A negative number passes this check but throws on indexing; like non-numeric
					// input, it is caught and gives null. Numbers at or above the constant count
					// also give null.
					if (json.getAsInt() < EmIpAddrType.values().length) {
						// Maps by position: 0 yields the first declared constant and 1 the second.
						return EmIpAddrType.values()[json.getAsInt()];
					}
				} catch (Exception e) {// 转换异常
				}
				return null;
			}
		}; 
		// The adapter applies to every EmIpAddrType value in the object graph, including values
		// inside nested beans.
		builder.registerTypeAdapter(EmIpAddrType.class, ipAddrTypeDeserializer);
		
		//呼叫类型
		JsonDeserializer<EmMtAliasType> aliasTypeDeserializer = new JsonDeserializer<EmMtAliasType>() {
			@Override
			public EmMtAliasType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					if (json.getAsInt() < EmMtAliasType.values().length) {
						return EmMtAliasType.values()[json.getAsInt()];
					}
				} catch (Exception e) {// 转换异常
				}
				return null;
			}
		}; 
		builder.registerTypeAdapter(EmMtAliasType.class, aliasTypeDeserializer);
		
		return builder;
	}
	
	/**
	 * 
	* @Title: createSerializationGsonBuilder 
	* @Description: 枚举值转数字
	 */
	public static GsonBuilder createSerializationGsonBuilder(){
		GsonBuilder builder  = new GsonBuilder();
    	//IP地址类型
		JsonSerializer<EmIpAddrType> ipAddrTypeSerializer = new JsonSerializer<EmIpAddrType>() {
    		@Override
    		public JsonElement serialize(EmIpAddrType src, Type typeOfSrc,
    				JsonSerializationContext context) {
    			// Writes the constant's position, which is the inverse of the index lookup used
    			// when reading.
    			return new JsonPrimitive(src.ordinal());
    		}
    	}; 
        builder.registerTypeAdapter(EmIpAddrType.class, ipAddrTypeSerializer);
        
      //呼叫类型
  		JsonSerializer<EmMtAliasType> aliasTypeSerializer = new JsonSerializer<EmMtAliasType>() {
    		@Override
    		public JsonElement serialize(EmMtAliasType src, Type typeOfSrc,
    				JsonSerializationContext context) {
    			return new JsonPrimitive(src.ordinal());
    		}
    	}; 
        builder.registerTypeAdapter(EmMtAliasType.class, aliasTypeSerializer);
    	return builder;
	}
	
    @Override
    public String toJson() {
        return createSerializationGsonBuilder().create().toJson(this);
    }

    @Override
    public TMtMissCallParam fromJson(String gson) {
        // Returns a new instance parsed from the string; the receiver's fields are left untouched.
        return createDeserializerGsonBuilder().create().fromJson(gson,TMtMissCallParam.class);
	}
}
