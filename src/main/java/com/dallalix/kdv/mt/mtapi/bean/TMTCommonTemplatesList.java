/*
 * Carries a list of common templates and converts it to and from JSON with Gson. Six enums are
 * written and read by their ordinal position, while EmMtResolution goes by its value field; each
 * toJson or fromJson call builds a fresh Gson from the matching static factory. The adapters are
 * registered by type, so they apply to every enum field inside each TMTCommonTemplateMember of the
 * list. Because ordinals are the wire form, reordering or inserting constants in those six enums
 * changes both the JSON written and the meaning of JSON read.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.lang.reflect.Type;
import java.util.List;

//常用模板信息列表
public class TMTCommonTemplatesList extends TMtApi {
	public List<TMTCommonTemplateMember> atCommonTemplateMember;// 常用模板列表
	/**
	 * dwCount travels beside the list; neither conversion method checks it against the list size.
	 */
	public int dwCount;// 元素个数

	/**
	 * Each deserializer maps a bad number or unreadable element to null instead of failing the
	 * whole parse, so callers must expect null enum fields.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();

		builder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {

			@Override
			public EmClosedMeeting deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Ordinal lookup: with three constants, 1 yields values()[1], while 3 is past
					// the end and gives null.
					return json.getAsInt() < EmClosedMeeting.values().length
							? EmClosedMeeting.values()[json.getAsInt()] : null;
				} catch (Exception e) {
					return null;
				}
			}
		});

		builder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {

			@Override
			public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				try {
					// A negative number passes the less-than-length test, then the array index
					// throws and the catch returns null.
					return json.getAsInt() < EmMtOpenMode.values().length ? EmMtOpenMode.values()[json.getAsInt()]
							: null;
				} catch (Exception e) {
					return null;
				}
			}
		});

		builder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {

			@Override
			public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// getAsInt is called twice here; a quoted string such as "2" also parses,
					// since a JSON string primitive is read as a number by getAsInt.
					return json.getAsInt() < EmEncryptArithmetic.values().length
							? EmEncryptArithmetic.values()[json.getAsInt()] : null;
				} catch (Exception e) {
					return null;
				}
			}
		});

		builder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {

			@Override
			public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					return json.getAsInt() < EmMeetingSafeType.values().length
							? EmMeetingSafeType.values()[json.getAsInt()] : null;
				} catch (Exception e) {
					return null;
				}
			}
		});
		
		builder.registerTypeAdapter(EmVideoQuality.class, new JsonDeserializer<EmVideoQuality>() {

			@Override
			public EmVideoQuality deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					return json.getAsInt() < EmVideoQuality.values().length
							? EmVideoQuality.values()[json.getAsInt()] : null;
				} catch (Exception e) {
					return null;
				}
			}
		});

		builder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {

			@Override
			public EmMtDualMode deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					return json.getAsInt() < EmMtDualMode.values().length
							? EmMtDualMode.values()[json.getAsInt()] : null;
				} catch (Exception e) {
					return null;
				}
			}
		});
		
		builder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {

			@Override
			public EmMtResolution deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Value lookup rather than ordinal: the first constant in declaration order
					// whose value equals the number wins, and no match gives null.
					for (EmMtResolution aliasType : EmMtResolution.values()) {
						if (aliasType.value == json.getAsInt()) {
							return aliasType;
						}
					}
				} catch (Exception assertException) {

				}
				return null;
			}
		});
		return builder;
	}

	/**
	 * The serializers mirror the deserializers, so output from toJson parses back through fromJson
	 * to the same constants as long as EmMtResolution values are distinct.
	 */
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {

			@Override
			public JsonElement serialize(EmMtResolution aliasType, Type typeOfSrc, JsonSerializationContext context) {
				// Writes the value field, so two constants sharing a value cannot be told apart
				// once written.
				return new JsonPrimitive(aliasType.value);
			}

		});
		builder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {

			@Override
			public JsonElement serialize(EmClosedMeeting src, Type typeOfSrc, JsonSerializationContext context) {

				// ordinal() is the zero-based declaration position, so the first constant is
				// written as 0.
				return new JsonPrimitive(src.ordinal());
			}
		});
		builder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {

			@Override
			public JsonElement serialize(EmMtOpenMode src, Type typeOfSrc, JsonSerializationContext context) {

				return new JsonPrimitive(src.ordinal());
			}
		});
		builder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {

			@Override
			public JsonElement serialize(EmEncryptArithmetic src, Type typeOfSrc, JsonSerializationContext context) {

				return new JsonPrimitive(src.ordinal());
			}
		});
		builder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {

			@Override
			public JsonElement serialize(EmMeetingSafeType src, Type typeOfSrc, JsonSerializationContext context) {

				return new JsonPrimitive(src.ordinal());
			}
		});
		builder.registerTypeAdapter(EmVideoQuality.class, new JsonSerializer<EmVideoQuality>() {

			@Override
			public JsonElement serialize(EmVideoQuality src, Type typeOfSrc, JsonSerializationContext context) {

				return new JsonPrimitive(src.ordinal());
			}
		});
		builder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {

			@Override
			public JsonElement serialize(EmMtDualMode src, Type typeOfSrc, JsonSerializationContext context) {

				return new JsonPrimitive(src.ordinal());
			}
		});
		return builder;
	}
	
	@Override
	public String toJson() {
		Gson gson = createSerializationGsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public TMTCommonTemplatesList fromJson(String json) {
		// Returns a new list object; the receiver's fields are not changed.
		return createDeserializerGsonBuilder().create().fromJson(json, TMTCommonTemplatesList.class);
	}

}
