/*
 * Wraps a counted array of meeting summaries for JSON transfer. Its builders register the same
 * ordinal-based EmParticipatResponse adapter that TMTShortMeeting uses. Gson applies registered
 * type adapters to nested fields, so each array item's feedback status is written and read as an
 * integer. toJson and fromJson build a new Gson on every call.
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

/**
 * Describle 结构体 TMTShortMeetings <b>功能 ：</b> 参加多终端会议时候确认是否参加会议的相关字段 <br>
 */
public class TMTShortMeetings extends TMtApi {
	/**
	 * Set separately from atItems; nothing in this class keeps it equal to the array length.
	 */
	public int nCount;
	public TMTShortMeeting[] atItems;

    @Override
    public String toJson() {
        return createSerializationGsonBuilder().create().toJson(this);
    }

    @Override
    public TMTShortMeetings fromJson(String gson) {
        // Produces a new object from the text; the instance it is called on is not modified.
        return createDeserializerGsonBuilder().create().fromJson(gson, TMTShortMeetings.class);
    }

    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmParticipatResponse.class, new JsonSerializer<EmParticipatResponse>() {
            @Override
            public JsonElement serialize(EmParticipatResponse emParticipatResponse, Type type, JsonSerializationContext jsonSerializationContext) {
                return new JsonPrimitive(emParticipatResponse.ordinal());
            }
        });
        return builder;
    }

    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmParticipatResponse.class, new JsonDeserializer<EmParticipatResponse>() {
            @Override
            public EmParticipatResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
                try {
                    // Index lookup by the JSON integer: too large gives null, and negative or
                    // non-numeric input throws inside the try and also ends as null.
                    if(jsonElement.getAsInt() < EmParticipatResponse.values().length){
                        return EmParticipatResponse.values()[jsonElement.getAsInt()];
                    }else{
                        return null;
                    }
                }catch (Exception e){
                    return null;
                }
            }
        });
        return builder;
    }
}
