/*
 * Holds summary fields for one conference and converts them to and from JSON with Gson. Its two
 * enum fields, for clarity and open mode, are written as ordinal numbers and read back by index,
 * so each reading adapter must mirror its writing one. toJson and fromJson each build a fresh Gson
 * from the matching factory.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmMtClarity;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;

import java.lang.reflect.Type;

public class TMtConfNameInfo extends TMtApi{

	public String achConfName;
	public String achConfE164;
	public int    dwMtNum;
	public boolean bIsPublicConf;
	public boolean bNeedPwd;
	public EmMtClarity emConfClarity;
	public TMTTime tConfStartTime;
	public boolean bIsSatdcaseMode;
	public int dwRemainTime;
	public EmMtOpenMode emOpenMode;
	
	/**
	 * Each reader maps a JSON number to the constant at that position. A number at or past the
	 * constant count, a negative number, or a non-numeric element leaves the field null.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
  		GsonBuilder builder = new GsonBuilder();
  		builder.registerTypeAdapter(EmMtClarity.class, new JsonDeserializer<EmMtClarity>() {
  			@Override
  			public EmMtClarity deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmMtClarity emConfClarity = null;
  				try {
  					// For 1, the second constant is returned. A negative number passes this test
  					// but throws on the array access, and the catch turns that into null.
  					if (json.getAsInt() < EmMtClarity.values().length) {
  						emConfClarity = EmMtClarity.values()[json.getAsInt()];
  					}
  				} catch(Exception ex) {
  					
  				}
  				return emConfClarity;
  			}
  		});
  		builder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
  			@Override
  			public EmMtOpenMode deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmMtOpenMode emConfClarity = null;
  				try {
  					if (json.getAsInt() < EmMtOpenMode.values().length) {
  						emConfClarity = EmMtOpenMode.values()[json.getAsInt()];
  					}
  				} catch(Exception ex) {
  					
  				}
  				return emConfClarity;
  			}
  		});
  		return builder;
  	}
  	
  	/**
  	 * Each enum is written as its ordinal, the position the readers index by, so reordering
  	 * constants changes the meaning of numbers already stored.
  	 */
  	public static GsonBuilder createSerializationGsonBuilder() {
  		GsonBuilder builder = new GsonBuilder();
  		builder.registerTypeAdapter(EmMtClarity.class, new JsonSerializer<EmMtClarity>() {
  			@Override
  			public JsonElement serialize(EmMtClarity state, Type type,
  					JsonSerializationContext context) {
  				return new JsonPrimitive(state.ordinal());
  			}
  		});
  		builder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {
  			@Override
  			public JsonElement serialize(EmMtOpenMode state, Type type,
  					JsonSerializationContext context) {
  				return new JsonPrimitive(state.ordinal());
  			}
  		});
  		return builder;
  	}
  	
  	@Override
  	public String toJson() {
  		GsonBuilder builder = createSerializationGsonBuilder();
  		return builder.create().toJson(this);
  	}
  	
  	@Override
  	public TMtConfNameInfo fromJson(String gson) {
  		// A new instance is parsed and returned, and the object this is called on is left
  		// unchanged.
  		GsonBuilder builder = createDeserializerGsonBuilder();
  		return builder.create().fromJson(gson, TMtConfNameInfo.class);
  	}
}
