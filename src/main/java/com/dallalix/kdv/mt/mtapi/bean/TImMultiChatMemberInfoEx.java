/*
 * Describes one member of a multi-person chat and serializes it with Gson, writing the terminal
 * type and both online states as ordinals and mapping integers back by position. Equality and
 * hashing use achNO alone, so two records with the same achNO compare equal even if session, room
 * or state differ.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;

import java.lang.reflect.Type;

public class TImMultiChatMemberInfoEx  extends TMtApi{
	
    public long dwSessionID;
    public boolean bOwner;
    public EmMtOnlineState emMaxState;
    public String achNO;
    public EmMtOnlineState emState;
    public EmMtImTerminalType emMtType;
    public TRoomId tRoomId;
    public boolean bSelf;

	@Override
	public boolean equals(Object obj) {
		// Any object that is not this type makes the cast throw and falls back to the superclass
		// equals; a null argument makes the field read throw and takes the same fallback.
		try {
			TImMultiChatMemberInfoEx buf = (TImMultiChatMemberInfoEx)obj;
			return StringUtils.equals(buf.achNO, achNO);
		} catch (Exception e) {
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		int hashCode;
		try {
			// Built from achNO only, the same field that equals compares; if the helper throws,
			// the superclass hash is used instead.
			hashCode =  HashCodeHelper.getInstance().appendObj(achNO).getHashCode();
		} catch (Exception e) {
			hashCode = super.hashCode();
		}
		return hashCode;
	}
	
	
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		mGsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonSerializer<EmMtImTerminalType>() {

			@Override
			public JsonElement serialize(EmMtImTerminalType state, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(state.ordinal());
			}

		});
		
		mGsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonSerializer<EmMtOnlineState>() {

			@Override
			public JsonElement serialize(EmMtOnlineState state, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(state.ordinal());
			}

		});
		return mGsonBuilder;
	}

	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		mGsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonDeserializer<EmMtImTerminalType>() {
			@Override
			public EmMtImTerminalType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtImTerminalType result = null;
				try {
					// Both adapters return null for a number at or past the constant count or for
					// input not readable as an int, so a bad value clears the field instead of
					// failing the whole parse.
					if(json.getAsInt() < EmMtImTerminalType.values().length){
						result = EmMtImTerminalType.values()[json.getAsInt()];
					}
				} catch (Exception e) {
				}
				return result;
			}
		});
		
		mGsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonDeserializer<EmMtOnlineState>() {
			@Override
			public EmMtOnlineState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtOnlineState result = null;
				try {
					if(json.getAsInt() < EmMtOnlineState.values().length){
						result = EmMtOnlineState.values()[json.getAsInt()];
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
		// Builds a new Gson on every call, so each conversion repeats the adapter registration.
		return createSerializationGsonBuilder().create().toJson(this);
	}

	/**
	 * json反序列化
	 */
	@Override
	public TImMultiChatMemberInfoEx fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson, TImMultiChatMemberInfoEx.class);
	}
}
