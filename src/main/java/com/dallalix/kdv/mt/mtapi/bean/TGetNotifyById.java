/*
 * Bundles a REST error record with common conference info and converts the pair to and from JSON.
 * The builders register an ordinal adapter for EmAPIType. It applies to any EmAPIType value Gson
 * meets inside the nested objects, since no field of that type sits directly in this class.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmAPIType;

import java.lang.reflect.Type;

public class TGetNotifyById extends TMtApi {
	
	public TRestErrorInfo tErrInfo;	//rest部分参考tag ：TRestErrorInfo
	public TMTCommonConfInfo tConfInfo; //tup部分, &tag 包含会议号，会议模板ID，会议名称，用于快速入会请求
	
	public static GsonBuilder createDeserializerGsonBuilder() {
		
        GsonBuilder builder = new GsonBuilder();
       
        builder.registerTypeAdapter(EmAPIType.class, new JsonDeserializer<EmAPIType>() {
            @Override
            public EmAPIType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // With four constants, 3 maps to the last one, while 4, -1 or a string all end
                    // as null because the exception is swallowed.
                    if (json.getAsInt() < EmAPIType.values().length) {
                        return EmAPIType.values()[(json.getAsInt())];
                    }
                } catch (Exception e) { /* do nothing */ }
                return null;
            }
        });
        
        return builder;
    }

    @SuppressWarnings("unused")
	public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        
        builder.registerTypeAdapter(EmAPIType.class, new JsonSerializer<EmAPIType>() {
            @Override
            public JsonElement serialize(EmAPIType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        return builder;
    }
    
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	@Override
	public TGetNotifyById fromJson(String gson) {
		// Returns a new object built from the string; this instance is not changed.
		return createDeserializerGsonBuilder().create().fromJson(gson, TGetNotifyById.class);
	}
	
}
