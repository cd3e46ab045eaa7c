/*
 * Holds detail fields for one conference and converts them to and from JSON with Gson. Five enum
 * types among the fields are written as plain integers. Four are written by their ordinal, and
 * EmMtResolution is written by its value field. Each reader maps the integer back to a constant
 * using the same scheme its writer used. toJson and fromJson each build a fresh Gson from the
 * matching factory, so the two factories must stay in step whenever an enum's encoding changes.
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
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtClarity;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.lang.reflect.Type;

public class TMtConfDetailInfo extends TMtApi{
	public String achShortNo;
	public String achMasterMtAlias;
	public int dwConfStyle;
	public TMTTime tStartTime;
	public int dwDuration;
	public int dwBitrate;
	public boolean bConfNoDisturb;
	/**
	 * The adapters below send this field as the ordinal of its EmMtClarity constant, not the
	 * constant's name.
	 */
	public EmMtClarity emConfResultion;
	public boolean bIsDiscussConf;
	public boolean bPortMode;
	public boolean bIsSatdcastMode;
	public boolean bIsPublicConf;
	public EmEncryptArithmetic emEncryptMode;
	public int dwMeetingScale;
	/**
	 * Unlike the other enum fields, this one is sent as the constant's value field rather than its
	 * ordinal.
	 */
	public EmMtResolution emVidResolution;
	public EmMtDualMode emAssStreamMode;
	public boolean bNeedPwd;
	public EmMtOpenMode emOpenMode;
	public TMtNewConfBaseInfo tConfBaseInfo;
	
	/**
	 * Returns a builder whose deserializers read each enum field from a JSON integer. A number
	 * that matches no constant leaves that field null instead of failing the whole parse.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
  		GsonBuilder builder = new GsonBuilder();
  		builder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
  			@Override
  			public EmMtDualMode deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmMtDualMode emConfState = null;
  				try {
  					// A negative number passes this test, then the array access throws, and the
  					// catch leaves the result null. A non-numeric element also throws in getAsInt
  					// and ends as null. For 2, with at least three constants, the third constant
  					// is returned.
  					if (json.getAsInt() < EmMtDualMode.values().length) {
  						emConfState = EmMtDualMode.values()[json.getAsInt()];
  					}
  				} catch(Exception ex) {
  					
  				}
  				return emConfState;
  			}
  		});
  		builder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
  			@Override
  			public EmMtOpenMode deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmMtOpenMode emConfState = null;
  				try {
  					// This uses the same lookup by position: 0 gives the first constant, and a
  					// number at or past the constant count gives null.
  					if (json.getAsInt() < EmMtOpenMode.values().length) {
  						emConfState = EmMtOpenMode.values()[json.getAsInt()];
  					}
  				} catch(Exception ex) {
  					
  				}
  				return emConfState;
  			}
  		});
  		builder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
  			@Override
  			public EmEncryptArithmetic deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmEncryptArithmetic emConfState = null;
  				try {
  					// This is the same lookup by position, with the same null results for numbers
  					// out of range or not numeric.
  					if (json.getAsInt() < EmEncryptArithmetic.values().length) {
  						emConfState = EmEncryptArithmetic.values()[json.getAsInt()];
  					}
  				} catch(Exception ex) {
  				}
  				return emConfState;
  			}
  		});
  		builder.registerTypeAdapter(EmMtClarity.class, new JsonDeserializer<EmMtClarity>() {
  			@Override
  			public EmMtClarity deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmMtClarity emConfState = null;
  				try {
  					// This is the lookup by position again, matching the ordinal written by the
  					// serializer for EmMtClarity.
  					if (json.getAsInt() < EmMtClarity.values().length) {
  						emConfState = EmMtClarity.values()[json.getAsInt()];
  					}
  				} catch(Exception ex) {
  				}
  				return emConfState;
  			}
  		});
  		builder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
  			@Override
  			public EmMtResolution deserialize(JsonElement json,
  					Type typeOfT, JsonDeserializationContext context)
  					throws JsonParseException {
  				EmMtResolution emConfState = null;
  				try {
  					// The search matches on each constant's value field, not its position, so
  					// constants may carry any numbering. If nothing matches, or the element is not
  					// numeric, the method falls through to return null.
  					EmMtResolution[] array = EmMtResolution.values();
  					for (EmMtResolution item : array) {
						if (item.value == json.getAsInt()) {
							return item;
						}
					}
  				} catch(Exception ex) {
  				}
  				return emConfState;
  			}
  		});
  		return builder;
  	}
  	
  	/**
  	 * Returns the writing counterpart of the builder above, with each enum emitted as a JSON
  	 * number in the scheme its deserializer reads back.
  	 */
  	public static GsonBuilder createSerializationGsonBuilder() {
  		GsonBuilder builder = new GsonBuilder();
  		builder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {
  			@Override
  			public JsonElement serialize(EmMtDualMode state, Type type,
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
  		builder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {
  			@Override
  			public JsonElement serialize(EmEncryptArithmetic state, Type type,
  					JsonSerializationContext context) {
  				return new JsonPrimitive(state.ordinal());
  			}
  		});
  		builder.registerTypeAdapter(EmMtClarity.class, new JsonSerializer<EmMtClarity>() {
  			@Override
  			public JsonElement serialize(EmMtClarity state, Type type,
  					JsonSerializationContext context) {
  				return new JsonPrimitive(state.ordinal());
  			}
  		});
  		builder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
  			@Override
  			public JsonElement serialize(EmMtResolution reason, Type type,
  					JsonSerializationContext context) {
  				// This writes the value field, which the deserializer's search loop matches
  				// against. Writing the ordinal here would break that round trip.
  				return new JsonPrimitive(reason.value);
  			}
  		});
  		return builder;
  	}
  	
  	@Override
  	public String toJson() {
  		// A new builder and Gson are made on each call. As Gson walks this object, the custom
  		// serializers apply to its enum fields.
  		GsonBuilder builder = createSerializationGsonBuilder();
  		return builder.create().toJson(this);
  	}
  	
  	@Override
  	public TMtConfDetailInfo fromJson(String gson) {
  		// The receiver's own fields are not used; the result is a new instance parsed from the
  		// given text, so callers must keep the returned object.
  		GsonBuilder builder = createDeserializerGsonBuilder();
  		return builder.create().fromJson(gson, TMtConfDetailInfo.class);
  	}
}
