/*
 * Converts a conference-creation request to and from JSON with Gson, writing each enum it knows as
 * a number instead of Gson's default constant name. toJson and fromJson each build a fresh Gson
 * from one of the two static builders below. The serializing builder turns most enums into their
 * ordinal and two into their value field, and the deserializing builder maps those numbers back
 * the same way. The two builders must keep matching rules for each enum type, or a round trip
 * would turn a constant into a different one or into null. No Gson instance or other state is kept
 * between calls.
 */
package com.dallalix.truetouch.vconf.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.bean.TMtApi;
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmRestCascadeMode;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtClarity;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmMtVMPMmbType;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Payload fields are public and are read and written by Gson reflection, so renaming a field
 * changes the JSON key it maps to.
 */
public class VConfCreateParam extends TMtApi{
	public String achName;
	public boolean isPort;
	public boolean isAudio;
	public int dwBitrate;
	public int dwDuration;
	/**
	 * Nested template objects are serialized by reflection too, so any field they hold of a
	 * registered enum type uses the numeric form.
	 */
	public TMTPubTemplateInfo tMTPubTemplate;
	public TMTPerTemplateInfo tMTPerTemplate;
	/**
	 * Each list element is serialized field by field, and an enum field of a registered type
	 * inside it goes through the same adapters.
	 */
	public List<TMtAddr> tMtList;
	
	/**
	 * Written as a JSON object keyed by the map's string keys; a null map is left out of the
	 * output because neither builder enables null serialization.
	 */
	public Map<String, String> moidE164Map;
	
	@Override
	public String toJson() {
		return VConfCreateParam.createSerializationGsonBuilder().create().toJson(this);
	}
	
	@Override
	public VConfCreateParam fromJson(String gson) {
		return VConfCreateParam.createDeserializerGsonBuilder().create().fromJson(gson,
				VConfCreateParam.class);
	}
	
	/**
	 * Most adapters treat the number as an index into values(), the inverse of writing ordinal().
	 * EmMtResolution and EmH264Profile instead search for the constant whose value field equals
	 * it. Each adapter returns null instead of throwing, so one bad enum number doesn't stop the
	 * rest of the object from parsing. Example: 1 for EmMtMixType yields values()[1], and 99 for
	 * an enum with fewer constants yields null.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Index-based entries tie the JSON to each enum's declaration order: inserting or
		// reordering constants shifts the numbers, so JSON written before the change would read
		// back as different constants.
		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonDeserializer<EmMtVMPMmbType>() {
			@Override
			public EmMtVMPMmbType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context)  {
				// getAsInt throws for strings that aren't numbers and for arrays or objects, and
				// the empty catch turns each of these into a null field.
				try {
					// Only the upper bound is checked. A negative number reaches the array access,
					// throws and is caught, so it also yields null. An index equal to
					// values().length is rejected here, for example 3 for an enum with three
					// constants.
					if (json.getAsInt() < EmMtVMPMmbType.values().length) {
						return EmMtVMPMmbType.values()[json.getAsInt()];
					}
				} catch (Exception e) {
				}
				// Reached for any number outside the constant range and after any caught
				// exception.
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(
				EmMtVmpStyle.class, new JsonDeserializer<EmMtVmpStyle>() {
					@Override
					public EmMtVmpStyle deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMtVmpStyle.values().length) {
								return EmMtVmpStyle.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmRestCascadeMode.class, new JsonDeserializer<EmRestCascadeMode>() {
					@Override
					public EmRestCascadeMode deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmRestCascadeMode.values().length) {
								return EmRestCascadeMode.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMtMixType.class, new JsonDeserializer<EmMtMixType>() {
					@Override
					public EmMtMixType deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMtMixType.values().length) {
								return EmMtMixType.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
					@Override
					public EmMtDualMode deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMtDualMode.values().length) {
								return EmMtDualMode.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmVideoQuality.class, new JsonDeserializer<EmVideoQuality>() {
					@Override
					public EmVideoQuality deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmVideoQuality.values().length) {
								return EmVideoQuality.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {
					@Override
					public EmClosedMeeting deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmClosedMeeting.values().length) {
								return EmClosedMeeting.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {
					@Override
					public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMeetingSafeType.values().length) {
								return EmMeetingSafeType.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>() {
					@Override
					public EmAacChnlNum deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmAacChnlNum.values().length) {
								return EmAacChnlNum.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
					@Override
					public EmAudFormat deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmAudFormat.values().length) {
								return EmAudFormat.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
					@Override
					public EmMtResolution deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							// Matched by value, not by position, because the writer emits
							// state.value. If a constant sits third but carries value 7, it is
							// written as 7 and found here by that 7, not by index 2. A number that
							// no constant carries falls through to null.
							for (final EmMtResolution enu : EmMtResolution.values()) {
								if (enu.value == json.getAsInt()) {
									return enu;
								}
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
					@Override
					public EmMtOpenMode deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMtOpenMode.values().length) {
								return EmMtOpenMode.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		
		gsonBuilder.registerTypeAdapter(
				EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
					@Override
					public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmEncryptArithmetic.values().length) {
								return EmEncryptArithmetic.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMtClarity.class, new JsonDeserializer<EmMtClarity>() {
					@Override
					public EmMtClarity deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMtClarity.values().length) {
								return EmMtClarity.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {
					@Override
					public EmVidFormat deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmVidFormat.values().length) {
								return EmVidFormat.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmH264Profile.class, new JsonDeserializer<EmH264Profile>() {
					@Override
					public EmH264Profile deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							// Uses the same value-field lookup as the resolution adapter, paired
							// with a writer that emits state.value. The loop returns the first
							// constant whose value matches, so duplicate values would always
							// resolve to the earlier constant.
							for (final EmH264Profile enu : EmH264Profile.values()) {
								if (enu.value == json.getAsInt()) {
									return enu;
								}
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		gsonBuilder.registerTypeAdapter(
				EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {
					@Override
					public EmMtAddrType deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context)  {
						try {
							if (json.getAsInt() < EmMtAddrType.values().length) {
								return EmMtAddrType.values()[json.getAsInt()];
							}
						} catch (Exception e) {
						}
						return null;
					}
				});
		// Returned unbuilt so callers can add further settings before create(); fromJson calls
		// create() on it directly.
		return gsonBuilder;
	}
	
	/**
	 * Each enum type handled by the reading builder also has a writer here, and each writer must
	 * emit the number its reader expects. Registration order doesn't matter, because each adapter
	 * is keyed by its own class.
	 */
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonSerializer<EmMtVMPMmbType>() {
            @Override
            public JsonElement serialize(EmMtVMPMmbType aliasType, Type arg1, JsonSerializationContext arg2) {
                // ordinal() is the constant's zero-based declaration position, which the
                // deserializer's values()[n] lookup reverses.
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonSerializer<EmMtVmpStyle>() {
            @Override
            public JsonElement serialize(EmMtVmpStyle aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonSerializer<EmRestCascadeMode>() {
            @Override
            public JsonElement serialize(EmRestCascadeMode aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>() {
            @Override
            public JsonElement serialize(EmMtMixType aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {
            @Override
            public JsonElement serialize(EmMtDualMode aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonSerializer<EmVideoQuality>() {
            @Override
            public JsonElement serialize(EmVideoQuality aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {
            @Override
            public JsonElement serialize(EmClosedMeeting aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {
            @Override
            public JsonElement serialize(EmMeetingSafeType aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {
            @Override
            public JsonElement serialize(EmMtAddrType aliasType, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>() {
			@Override
			public JsonElement serialize(final EmAacChnlNum state, Type arg1, JsonSerializationContext arg2) {
				return new JsonPrimitive(state.ordinal());
			}
		});
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
            @Override
            public JsonElement serialize(final EmAudFormat state, Type arg1, JsonSerializationContext arg2) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
            @Override
            public JsonElement serialize(final EmMtResolution state, Type arg1, JsonSerializationContext arg2) {
                // Writes the constant's value field rather than its position, to match the search
                // by value in the resolution deserializer; changing either side alone breaks the
                // round trip.
                return new JsonPrimitive(state.value);
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {
			@Override
			public JsonElement serialize(final EmMtOpenMode state, Type arg1, JsonSerializationContext arg2) {
				return new JsonPrimitive(state.ordinal());
			}
		});
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {
			@Override
			public JsonElement serialize(final EmEncryptArithmetic state, Type arg1, JsonSerializationContext arg2) {
				return new JsonPrimitive(state.ordinal());
			}
		});
        gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonSerializer<EmMtClarity>() {
			@Override
			public JsonElement serialize(final EmMtClarity state, Type arg1, JsonSerializationContext arg2) {
				return new JsonPrimitive(state.ordinal());
			}
		});
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {
			@Override
			public JsonElement serialize(final EmVidFormat state, Type arg1, JsonSerializationContext arg2) {
				return new JsonPrimitive(state.ordinal());
			}
		});
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>() {
			@Override
			public JsonElement serialize(final EmH264Profile state, Type arg1, JsonSerializationContext arg2) {
				// Follows the same value-field convention as resolution, paired with the H264
				// profile deserializer's search loop.
				return new JsonPrimitive(state.value);
			}
		});
		return gsonBuilder;
	}
}
