/*
 * Reports port usage as a count plus an array of per-source entries, exchanged as JSON. The
 * builder methods register an adapter so that EmPortType values anywhere in the serialized object
 * graph are written as ordinal integers. The same values are read back by array index, with null
 * for out-of-range or unreadable input. toJson and fromJson create a new Gson from these builders
 * on each call.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmPortType;

import java.lang.reflect.Type;

/**
 * 端口配置信息（各个端口占用数，新增加的端口）
 * @ClassName TMTTotalUsedPort
 */
public class TMTTotalUsedPort extends TMtApi {
	/**
	 * 到达TMTUsedPortList[]结构体的个数
	 */
	 public short  	byCount;            
     /**TMTUsedPortList结构体数组*/
     public TMTUsedPortList[] atMTUsedPortList; //每列结构体来源类型； 

	 @Override
	 public String toJson(){
	     return createSerializationGsonBuilder().create().toJson(this);
     }

	 @Override
    public TMTTotalUsedPort fromJson(String gson) {
	     // Parses into a fresh TMTTotalUsedPort and returns it; this instance keeps its current
	     // values.
	     return createDeserializerGsonBuilder().create().fromJson(gson, TMTTotalUsedPort.class);
     }

	 public static GsonBuilder createDeserializerGsonBuilder(){
	     GsonBuilder builder = new GsonBuilder();
		 builder.registerTypeAdapter(EmPortType.class, new JsonDeserializer<EmPortType>() {
            @Override
            public EmPortType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
                try {
                    // If EmPortType has N constants, only 0 to N-1 map to a constant, and N or
                    // more gives null. A negative value passes this test, but indexing then
                    // throws, and the catch below returns null.
                    if(jsonElement.getAsInt() < EmPortType.values().length){
                        return EmPortType.values()[jsonElement.getAsInt()];
                    }else{
                        return null;
                    }
                }catch (Exception e){
                    return null;
                }
            }
        });
		 return builder;
     }

	 public static GsonBuilder createSerializationGsonBuilder(){
	     GsonBuilder builder = new GsonBuilder();
		 builder.registerTypeAdapter(EmPortType.class, new JsonSerializer<EmPortType>() {
            @Override
            public JsonElement serialize(EmPortType emPortType, Type type, JsonSerializationContext jsonSerializationContext) {
                return new JsonPrimitive(emPortType.ordinal());
            }
        });
         return builder;
     }
}
