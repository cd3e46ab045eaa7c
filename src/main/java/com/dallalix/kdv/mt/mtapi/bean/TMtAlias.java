/*
 * Pairs an alias string with its type enum, which JSON carries as the constant's ordinal instead
 * of its name. Each call to toJson or fromJson builds its own Gson with the one matching adapter.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmMtAliasType;

import java.lang.reflect.Type;

public class TMtAlias extends TMtApi {
	public EmMtAliasType emAliasType; 
	public String achAlias;			// 别名 

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmMtAliasType.class, new JsonSerializer<EmMtAliasType>() {
			@Override
			public JsonElement serialize(EmMtAliasType aliasType, Type typeOfT,
					JsonSerializationContext context) {
				// Ordinals follow declaration order, so adding or moving EmMtAliasType constants
				// shifts the numbers.
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		return builder.create().toJson(this);
	}

	@Override
	public TMtAlias fromJson(String json) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmMtAliasType.class, new JsonDeserializer<EmMtAliasType>() {
			@Override
			public EmMtAliasType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Example: 1 returns the second constant. A value at or above the constant
					// count returns null, and a negative or non-numeric one is caught and also
					// yields null.
					if(json.getAsInt() < EmMtAliasType.values().length) 
						return EmMtAliasType.values()[json.getAsInt()];
				} catch (Exception e) {
				}
				return null;
			}
		});
		// Targets TMtAlias.class explicitly rather than the runtime class.
		return builder.create().fromJson(json, TMtAlias.class);
	}
}
