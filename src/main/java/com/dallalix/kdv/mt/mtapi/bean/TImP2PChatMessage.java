/*
 * Holds a two-party chat message (destination and source numbers, terminal type, context id,
 * message buffer) and converts it to and from JSON with Gson. Serialization writes
 * EmMtImTerminalType and EmChatType as ordinal integers, and deserialization turns such integers
 * back into constants, so toJson output is meant to be read by fromJson. Both builders are rebuilt
 * on every call.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmChatType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;

import java.lang.reflect.Type;

@SuppressWarnings("serial")
public class TImP2PChatMessage extends TMtApi {
	public String achDstNO;
	public String achSrcNO;
	public EmMtImTerminalType emImMtType;
	public int dwContextId;
	public TImChatBuf tMessageBuf;

	public TImP2PChatMessage() {
		super();
	}
	
	public TImP2PChatMessage(String achDstNO, String achSrcNO,
			EmMtImTerminalType emImMtType, int dwContextId,
			TImChatBuf tMessageBuf) {
		super();
		this.achDstNO = achDstNO;
		this.achSrcNO = achSrcNO;
		this.emImMtType = emImMtType;
		this.dwContextId = dwContextId;
		this.tMessageBuf = tMessageBuf;
	}



	/**
	 * Reading side: unlike Gson's default enum handling, these adapters expect a JSON number, not
	 * a constant name.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class,
				new JsonDeserializer<EmMtImTerminalType>() {
					@Override
					public EmMtImTerminalType deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context) {
						try {
							// For example, with four constants, 3 maps to the last one and 4 gives
							// null. A negative number makes the array access throw, and a string
							// makes getAsInt throw; both are caught and give null, so a bad enum
							// field never aborts the whole parse.
							if (json.getAsInt() < EmMtImTerminalType.values().length) {
								return EmMtImTerminalType.values()[json
										.getAsInt()];
							}
						} catch (Exception e) {
	
						}
						return null;
					}
				});
		// This adapter takes effect wherever an EmChatType appears in the object graph, such as
		// inside tMessageBuf.
		gsonBuilder.registerTypeAdapter(EmChatType.class,
				new JsonDeserializer<EmChatType>() {
					@Override
					public EmChatType deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context) {
						try {
							if (json.getAsInt() < EmChatType.values().length) {
								return EmChatType.values()[json
										.getAsInt()];
							}
						} catch (Exception e) {
	
						}
						return null;
					}
				});
		return gsonBuilder;
	}
	public static GsonBuilder createSerializationGsonBuilder(){
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class,
				new JsonSerializer<EmMtImTerminalType>() {
					@Override
					public JsonElement serialize(EmMtImTerminalType state,
							Type typeOfSrc, JsonSerializationContext context) {
						// Writes the ordinal, so the numeric value depends on the order in which
						// the enum constants are declared.
						return new JsonPrimitive(state.ordinal());
					}
				});
		
		gsonBuilder.registerTypeAdapter(EmChatType.class,
				new JsonSerializer<EmChatType>() {
					@Override
					public JsonElement serialize(EmChatType state,
							Type typeOfSrc, JsonSerializationContext context) {
						return new JsonPrimitive(state.ordinal());
					}
				});
		return gsonBuilder;
	}

	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}

	@Override
	public TImP2PChatMessage fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson,
				TImP2PChatMessage.class);
	}

}
