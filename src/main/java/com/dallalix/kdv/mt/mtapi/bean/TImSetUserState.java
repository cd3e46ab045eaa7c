/*
 * Builds a user-state update and converts it to and from JSON with Gson. The state enum
 * EmMtOnlineState is written and read as its ordinal integer. The no-argument constructor fills
 * the fields with defaults for the logged-in user.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;

import java.lang.reflect.Type;

@SuppressWarnings("serial")
public class TImSetUserState extends TMtApi {
	
	public String achNO;
	public EmMtOnlineState emState;
	public boolean bStateValid;
	public boolean bGkConnected;
	public boolean bGkConnectedValid;
	
	/**
	 * Gson calls this no-argument constructor during fromJson, so it runs for every parsed object,
	 * application lookup included. Any field missing from the JSON keeps these values: the login
	 * jid, the online state and both validity flags set to true. bGkConnected is not set here and
	 * stays false.
	 */
	public TImSetUserState(){
		super();
		this.achNO = TTBaseApplicationImpl.getApplication().getLoginJid();
		this.emState = EmMtOnlineState.EM_STATE_ONLINE;
		this.bStateValid = true;
		this.bGkConnectedValid = true;
	}
	

	public static GsonBuilder createSerializationGsonBuilder() {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmMtOnlineState.class,new JsonSerializer<EmMtOnlineState>() {
					@Override
					public JsonElement serialize(EmMtOnlineState state, Type typeOfSrc, JsonSerializationContext context) {
						return new JsonPrimitive(state.ordinal());
					}
				});
		return gsonBuilder;
	}

	/**
	 * Maps a JSON number back to a constant by index. An out-of-range number, including a negative
	 * one, and a non-number both end in null rather than an exception.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonDeserializer<EmMtOnlineState>() {
					@Override
					public EmMtOnlineState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
						try {
							if (json.getAsInt() < EmMtOnlineState.values().length) {
								return EmMtOnlineState.values()[json.getAsInt()];
							}
						} catch (Exception e) {}
						return null;
					}
				});
		return gsonBuilder;
	}

	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}

	@Override
	public TImSetUserState fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson, TImSetUserState.class);
	}

}
