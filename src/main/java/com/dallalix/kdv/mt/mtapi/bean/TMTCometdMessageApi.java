/*
 * Represents one comet notification reply and converts it with Gson, mapping
 * EmRestMeetingNotifyType to and from its integer status field instead of the constant name. The
 * builder factories are public static and can be reused for other types holding this enum; toJson
 * and fromJson build a new Gson on every call. Equality and hashing both key on dwNotifyId, so
 * replies sharing an id count as one entry in sets or maps.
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
import com.dallalix.truetouch.meeting.constant.EmRestMeetingNotifyType;
import com.pc.utils.HashCodeHelper;

import java.lang.reflect.Type;

//comet通知的消息回复ntf
public class TMTCometdMessageApi extends TMtApi {
	public int dwNum;
	public int dwNotifyId;
	public EmRestMeetingNotifyType emNotifyType;

	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();

		builder.registerTypeAdapter(EmRestMeetingNotifyType.class, new JsonDeserializer<EmRestMeetingNotifyType>() {

			@Override
			public EmRestMeetingNotifyType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					for (EmRestMeetingNotifyType aliasType : EmRestMeetingNotifyType.values()) {
						// Example: JSON 5 returns the first constant with status 5; an unmatched
						// number returns null, and a value getAsInt cannot read throws and is also
						// turned into null.
						if (aliasType.status == json.getAsInt()) {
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

	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmRestMeetingNotifyType.class, new JsonSerializer<EmRestMeetingNotifyType>() {

			@Override
			public JsonElement serialize(EmRestMeetingNotifyType aliasType, Type typeOfSrc,
					JsonSerializationContext context) {
				return new JsonPrimitive(aliasType.status);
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
	public TMTCometdMessageApi fromJson(String json) {
		return createDeserializerGsonBuilder().create().fromJson(json, TMTCometdMessageApi.class);
	}
	
	@Override
	public boolean equals(Object o) {
		try {
			// An argument of another type makes the cast throw ClassCastException, caught as
			// false; a null argument casts without error and fails the null check.
			TMTCometdMessageApi target = (TMTCometdMessageApi)o;
			return target != null && this.dwNotifyId == target.dwNotifyId;
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// super.hashCode() survives only if the helper throws; otherwise the result comes from
		// dwNotifyId alone, matching equals.
		int result = super.hashCode();
		try {
			result = HashCodeHelper.getInstance().appendInt(
					dwNotifyId).getHashCode();
		} catch (Exception ignore) {
		}
		return result;
	}
}
