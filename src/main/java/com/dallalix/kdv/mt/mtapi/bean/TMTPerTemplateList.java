/*
 * Carries a count and a list of TMTPerTemplateDetail entries and converts itself to and from JSON
 * through Gson. Two static builders register matching adapter pairs: EmMtResolution travels as its
 * value field and EmMtAddrType as its ordinal. toJson and fromJson each build a fresh Gson from
 * the relevant builder on every call, so no Gson state is shared between calls.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.lang.reflect.Type;
import java.util.List;

public class TMTPerTemplateList extends TMtApi {
	public int dwCount;
	public List<TMTPerTemplateDetail> atPerTemplateDetail;

	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();

		// EmMtResolution is matched by its value field, EmMtAddrType by ordinal
		gsonBuilder.registerTypeAdapter(EmMtResolution.class,
				new JsonDeserializer<EmMtResolution>() {
					@Override
					public EmMtResolution deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context) {
						try {
							// Linear search by the value field. If the JSON holds 4, the first
							// constant whose value is 4 is returned, and no match falls through to
							// null.
							EmMtResolution[] attEmResolution = EmMtResolution.values();
							for (EmMtResolution emResolution : attEmResolution) {
								int emValue = emResolution.value;
								if (emValue == json.getAsInt()) {
									return emResolution;
								}
							}

						} catch (Exception e) {
						}
						// Also reached when the element is not numeric, because getAsInt throws
						// and the empty catch swallows the exception.
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(EmMtAddrType.class,
				new JsonDeserializer<EmMtAddrType>() {
					@Override
					public EmMtAddrType deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context) {
						try {
							// Ordinal bounds check. With three constants, 2 maps to the third
							// constant and 3 yields null. A negative number throws inside the try
							// and also yields null.
							if (json.getAsInt() < EmMtAddrType.values().length)
								return EmMtAddrType.values()[json.getAsInt()];
						} catch (Exception e) {
						}
						return null;
					}
				});
		return gsonBuilder;
	}

	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();

		gsonBuilder.registerTypeAdapter(EmMtResolution.class,
				new JsonSerializer<EmMtResolution>() {
					@Override
					public JsonElement serialize(EmMtResolution reason,
							Type typeOfT,
							JsonSerializationContext context) {
						return new JsonPrimitive(reason.value);
					}
				});
		gsonBuilder.registerTypeAdapter(EmMtAddrType.class,
				new JsonSerializer<EmMtAddrType>() {
					@Override
					public JsonElement serialize(EmMtAddrType emMtAddrType,
							Type typeOfT,
							JsonSerializationContext context) {
						// Writes the ordinal, so reordering the EmMtAddrType constants changes the
						// numbers sent on the wire.
						return new JsonPrimitive(emMtAddrType.ordinal());
					}
				});
		return gsonBuilder;
	}

	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}

	@Override
	public TMTPerTemplateList fromJson(String gson) {
		// Returns a new object built by Gson and leaves the receiver's own fields unchanged.
		return createDeserializerGsonBuilder().create().fromJson(gson,
				TMTPerTemplateList.class);
	}


}
