/*
 * Holds the participant list of one conference and converts it to and from JSON with Gson.
 * EmParticipatResponse is written as its ordinal and read back by index, and toJson and fromJson
 * build a new Gson on each call.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;

import java.lang.reflect.Type;

public class TMTConfInfoParticipants extends TMtApi {

	/** 请求与会者信息的会议号 */
	public int dwID;
	public String achConfE164;
	/** 下面结构数组的实际个数 */
	public int dwParticipantCount;

	/**
	 * Filled from the JSON array; dwParticipantCount is a separate field and is not checked
	 * against this array's length.
	 */
	public TMTParticipantInfo[] tMTParticipantInfo;
	public int byCnt;

	@Override
	public String toJson()
	{
		return createSerializationGsonBuilder().create().toJson(this);
	}

	@Override
	public TMTConfInfoParticipants fromJson(String gson)
	{
		// Returns a new object; the receiver is not filled.
		return createDeserializerGsonBuilder().create().fromJson(gson, TMTConfInfoParticipants.class);
	}

	public static GsonBuilder createSerializationGsonBuilder()
	{
		GsonBuilder gsonBuilder = new GsonBuilder();

		gsonBuilder.registerTypeAdapter(EmParticipatResponse.class, new JsonSerializer<EmParticipatResponse>() {

			@Override
			public JsonElement serialize(EmParticipatResponse feedbackStatus, Type typeOfSrc, JsonSerializationContext context)
			{
				// Writes the ordinal, matching the index lookup in the deserializer below.
				return new JsonPrimitive(feedbackStatus.ordinal());
			}
		});

		return gsonBuilder;
	}

	public static GsonBuilder createDeserializerGsonBuilder()
	{
		GsonBuilder gsonBuilder = new GsonBuilder();

		gsonBuilder.registerTypeAdapter(EmParticipatResponse.class, new JsonDeserializer<EmParticipatResponse>() {

			@Override
			public EmParticipatResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					// A negative number passes this check but throws on indexing, and the catch
					// turns that into null, as does any number at or above the constant count.
					if (json.getAsInt() < EmParticipatResponse.values().length)
					{
						return EmParticipatResponse.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});

		return gsonBuilder;
	}

}
