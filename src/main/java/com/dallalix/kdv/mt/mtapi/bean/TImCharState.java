/*
 * Carries a TImCharState record of achPerrNO, a terminal type and a char state, and converts it to
 * and from JSON with Gson, writing each of the two enums as its ordinal integer. toJson builds a
 * Gson from createSerializationGsonBuilder, and fromJson builds one from
 * createDeserializerGsonBuilder, which maps an integer back to the constant at that position. The
 * two directions agree only while both enum declarations keep their order, because inserting or
 * reordering a constant shifts every number after it.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmImCharState;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;

import java.lang.reflect.Type;

public class TImCharState extends TMtApi{

	public String achPerrNO;
	
	public EmMtImTerminalType emImMtType;
	
	public EmImCharState emCharState;

	public TImCharState() {
		super();
	}

	public TImCharState(String achPerrNO, EmMtImTerminalType emImMtType,
			EmImCharState emCharState) {
		super();
		this.achPerrNO = achPerrNO;
		this.emImMtType =  emImMtType;
		this.emCharState = emCharState;
	}

    /**
     * Each call returns a fresh builder, so a caller may add its own settings without affecting
     * other callers.
     */
    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder mGsonBuilder = new GsonBuilder();
        mGsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonDeserializer<EmMtImTerminalType>() {

			@Override
			public EmMtImTerminalType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
				EmMtImTerminalType result = null;
				try {
					// An index at or past the end gives null instead of throwing; for example,
					// with four constants 3 maps to the fourth and 4 to null. A negative number or
					// a non-numeric element makes the lookup throw, which the empty catch also
					// turns into null.
					if(json.getAsInt() < EmMtImTerminalType.values().length){
						result = EmMtImTerminalType.values()[json.getAsInt()];
					}
				} catch (Exception e) {
				}
				return result;
			}
		});
        
        mGsonBuilder.registerTypeAdapter(EmImCharState.class, new JsonDeserializer<EmImCharState>() {
			@Override
			public EmImCharState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
				EmImCharState result = null;
				try {
					if(json.getAsInt() < EmImCharState.values().length){
						result = EmImCharState.values()[json.getAsInt()];
					}
				} catch (Exception e) {
				}
				return result;
			}
		});
        return mGsonBuilder;
    }

    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder mGsonBuilder = new GsonBuilder();
        mGsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonSerializer<EmMtImTerminalType>() {
			@Override
			public JsonElement serialize(EmMtImTerminalType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
		});
        
        mGsonBuilder.registerTypeAdapter(EmImCharState.class, new JsonSerializer<EmImCharState>() {
			@Override
			public JsonElement serialize(EmImCharState state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
		});
        return mGsonBuilder;
    }
    
    @Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}

	@Override
	public TImCharState fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson, TImCharState.class);
	}
	
}
