/*
 * Holds a count and a comet message payload and converts them with Gson, writing
 * EmRestMeetingNotifyType as its status number. Unlike TMTCometdMessageApi, it registers its
 * adapters inline in toJson and fromJson rather than through static factories, and its reader
 * compares text instead of integers. Because Gson applies registered adapters to nested fields,
 * the emNotifyType inside atCometdMessageList goes through these adapters as well.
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

import java.lang.reflect.Type;

//comet通知的消息列表
public class TMTCometdMessageList extends TMtApi {
	public int dwListNum;
	public TMTCometdMessageApi atCometdMessageList;

	@Override
	public String toJson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmRestMeetingNotifyType.class,
				new JsonSerializer<EmRestMeetingNotifyType>() {

					@Override
					public JsonElement serialize(EmRestMeetingNotifyType aliasType, Type typeOfSrc,
							JsonSerializationContext context) {
						return new JsonPrimitive(aliasType.status);
					}

				});

		Gson gson = gsonBuilder.create();

		return gson.toJson(this);
	}

	@Override
	public TMTCometdMessageList fromJson(String json) {

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmRestMeetingNotifyType.class,
				new JsonDeserializer<EmRestMeetingNotifyType>() {

					@Override
					public EmRestMeetingNotifyType deserialize(JsonElement json, Type typeOfT,
							JsonDeserializationContext context) {
						try {
							// Matches the value against each constant's status field; an unknown
							// value gives null. A value that cannot be read throws here and is
							// caught as null.
							String value = json.getAsString();
							for (EmRestMeetingNotifyType type : EmRestMeetingNotifyType.values()) {
								// Comparing text accepts a number or a quoted number alike: 7 and
								// "7" both read as "7" and match status 7, while 7.0 reads as
								// "7.0" and matches nothing.
								if (String.valueOf(type.status).equals(value)) {
									return type;
								}
							}
							return null;
						} catch (Exception e) {
							return null;
						}
					}
				});

		Gson gson = gsonBuilder.create();

		return gson.fromJson(json, TMTCometdMessageList.class);
	}

}
