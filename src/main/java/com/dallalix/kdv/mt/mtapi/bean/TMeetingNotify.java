/*
 * Describes a meeting notification, and sends its type enum in JSON as that constant's status
 * value rather than its name or ordinal. toJson and fromJson each build a new Gson from the two
 * static builders, and these must stay paired: one writes the status, the other searches the
 * constants for it.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.meeting.constant.EmRestMeetingNotifyType;

import java.lang.reflect.Type;

public class TMeetingNotify extends TMtApi {
	
	public EmRestMeetingNotifyType emNotifyType; //通知信息类型

	public int dwNum; //当通知的类型为DELETE_MEETING_REMIND时才需要赋值 此类型为所有删除会议的数目（为0时表示所有的会议）
	
	public String achMoId; //当通知的类型为DELETE_MEETING_REMIND时才需要赋值 此类型为要删除会议的MOID
	
	public int dwNotifyId; //当通知的类型为DELETE_MEETING_REMIND时才需要赋值 表示为删除通知的ID
	
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	/**
	 * Public so other code can add adapters to the returned builder before calling create().
	 */
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmRestMeetingNotifyType.class,
				new JsonSerializer<EmRestMeetingNotifyType>() {
					@Override
					public JsonElement serialize(EmRestMeetingNotifyType state,
							Type typeOfT, JsonSerializationContext context) {
						return new JsonPrimitive(state.status);
					}
				});
		return builder;
	}

	@Override
	public TMeetingNotify fromJson(String json) {
		return createDeserializerGsonBuilder().create().fromJson(json, TMeetingNotify.class);
	}

	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmRestMeetingNotifyType.class,
				new JsonDeserializer<EmRestMeetingNotifyType>() {
					
					@Override
					public EmRestMeetingNotifyType deserialize(JsonElement json,
							Type typeOfT, JsonDeserializationContext context) {
						try {
							EmRestMeetingNotifyType[] values = EmRestMeetingNotifyType.values();
							for (EmRestMeetingNotifyType type : values) {
								// Scans in declaration order, so the first constant with a
								// matching status wins; a non-numeric value makes getAsInt throw
								// into the empty catch.
								if(type.status == json.getAsInt()){
									return type;
								}
							}
						} catch (Exception e) {
						}
						// An unknown status gives null, which leaves emNotifyType null instead of
						// failing the whole read.
						return null;
					}
				});
		return builder;
	}
}
