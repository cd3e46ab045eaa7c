/*
 * Identifies an image in a multi-person chat by session id, two string ids, sender device type and
 * room, and converts to and from JSON. The static builders register Gson adapters that write
 * EmMtImTerminalType as its ordinal integer and map it back by index. The room id and the other
 * fields use Gson's default reflection.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;

import java.lang.reflect.Type;

/**
 * 多人聊天图片会话
 */
public class TMultiChatPicId extends TMtApi {
    public long dwSessionID;
    public String achSid;
    public String achNO;
    public EmMtImTerminalType emDeviceType;
    public TRoomId tRoomId;

    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonDeserializer<EmMtImTerminalType>() {

            @Override
            public EmMtImTerminalType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // Any number at or past the enum's length, or a value Gson cannot read as an int,
                // returns null. An unknown code therefore leaves emDeviceType null instead of
                // aborting the whole parse.
                try {
                    if (json.getAsInt() < EmMtImTerminalType.values().length) {
                        return EmMtImTerminalType.values()[json.getAsInt()];
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                }
                return null;

            }
        });
        return gsonBuilder;
    }

    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonSerializer<EmMtImTerminalType>() {

            @Override
            public JsonElement serialize(EmMtImTerminalType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });

        return gsonBuilder;
    }

    public String toJson() {
        return createSerializationGsonBuilder().create().toJson(this);
    }
    /**
     * Builds a new object from the string and does not touch the receiver's fields.
     */
    public TMultiChatPicId fromJson(String gson) {
        return createDeserializerGsonBuilder().create().fromJson(gson, TMultiChatPicId.class);
    }
}
