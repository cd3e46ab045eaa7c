/*
 * Pairs an int key with error info. Its JSON methods use builders whose adapter stores EmAPIType
 * as the constant's ordinal. The class declares no such field itself, so the adapter only acts on
 * values reached through other objects in the graph.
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

public class TMgErrKeyPair extends TMtApi {
	
	public int dwKey;
	public TRestErrorInfo tErrInfo;
	
	
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(EmAPIType.class, new JsonSerializer<EmAPIType>() {
			@Override
			public JsonElement serialize(EmAPIType state, Type typeOfT,
					JsonSerializationContext context) {
				// Ordinals follow declaration order, so reordering the EmAPIType constants changes
				// what the stored numbers mean.
				return new JsonPrimitive(state.ordinal());
			}
		});
        return builder;
    }

    @Override
    public TMgErrKeyPair fromJson(String json) {
    	return createDeserializerGsonBuilder().create().fromJson(json, TMgErrKeyPair.class);
    }

    public static GsonBuilder createDeserializerGsonBuilder(){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(EmAPIType.class, new JsonDeserializer<EmAPIType>() {
        	
        	@Override
        	public EmAPIType deserialize(JsonElement json, Type typeOfT,
        			JsonDeserializationContext context) {
        		try {
            		// Only the upper bound is checked. With three constants, 2 gives the third and
            		// 3 gives null, while -1 throws at the array index and is caught.
            		if(json.getAsInt() < EmAPIType.values().length) return EmAPIType.values()[json.getAsInt()];
				} catch (Exception e) {
				}
				return null;
        	}
		});
        return builder;
    }
}
