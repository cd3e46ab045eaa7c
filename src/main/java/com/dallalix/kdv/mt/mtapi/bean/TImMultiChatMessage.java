/*
 * Holds a chat message for a session (session and context ids, sender number, terminal type,
 * message buffer, room id) and turns it into JSON and back with Gson. toJson uses a Gson whose
 * adapters write EmMtImTerminalType and EmChatType as ordinal integers, and fromJson uses one
 * whose adapters read those integers back into constants, so the two builders must stay matched. A
 * constant written by name instead of by number reads back as null. Each call builds a fresh
 * builder and Gson, and no state is kept between calls.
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
public class TImMultiChatMessage extends TMtApi {
	public long dwSessionID;
	public int dwContextId;
	public String achSrcNO;
	public EmMtImTerminalType emImMtType;
	public TImChatBuf tMessageBuf;
	public TRoomId tRoomId;

	public TImMultiChatMessage() {
		super();
	}

	public TImMultiChatMessage(long dwSessionID, int dwContextId,
			String achSrcNO, EmMtImTerminalType emImMtType,
			TImChatBuf tMessageBuf, TRoomId tRoomId) {
		super();
		this.dwSessionID = dwSessionID;
		this.dwContextId = dwContextId;
		this.achSrcNO = achSrcNO;
		this.emImMtType = emImMtType;
		this.tMessageBuf = tMessageBuf;
		this.tRoomId = tRoomId;
	}
	
	/**
	 * Returns a builder, not a Gson, so callers can add more adapters before calling create().
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class,
				new JsonDeserializer<EmMtImTerminalType>() {
					@Override
					public EmMtImTerminalType deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context) {
						try {
							// With a three-constant enum, 0 to 2 return that constant and 3 fails
							// the bound check and returns null. A negative or non-numeric value
							// throws inside the try, and the catch turns that into null as well.
							if (json.getAsInt() < EmMtImTerminalType.values().length) {
								return EmMtImTerminalType.values()[json
										.getAsInt()];
							}
						} catch (Exception e) {
	
						}
						return null;
					}
				});
		// Gson applies this adapter to every EmChatType it meets while reading, including fields
		// of nested objects such as the message buffer.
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
						// The ordinal is what goes on the wire, so reordering or inserting enum
						// constants changes both the numbers written here and what they map back
						// to on read.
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
	public TImMultiChatMessage fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson,
				TImMultiChatMessage.class);
	}

}
