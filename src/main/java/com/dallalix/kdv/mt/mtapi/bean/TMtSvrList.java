/*
 * Holds a count and an array of server types, and converts itself to and from JSON with Gson
 * adapters that write each EmServerType as its ordinal integer and read it back by index. toJson
 * and fromJson each build a fresh Gson from the matching static builder, so the two directions
 * agree only while the enum's declaration order stays the same.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmServerType;

import java.lang.reflect.Type;

public class TMtSvrList extends TMtApi {
	public int byCnt;
	public EmServerType[] aemServerList;


    public String toJson() {
        return createSerializationGsonBuilder().create().toJson(this);
    }


    /**
     * Ignores the receiver's own fields and returns a new instance parsed from the string.
     */
    public TMtSvrList fromJson(String gson) {
        return createDeserializerGsonBuilder().create().fromJson(gson, TMtSvrList.class);
    }

    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(EmServerType.class, new JsonDeserializer<EmServerType>() {

            @Override
            public EmServerType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // An ordinal past the last constant, or a value that isn't a number, yields
                    // null instead of failing; for example 2 maps to the third constant. A
                    // negative value throws inside the try and also ends as null.
                    if (json.getAsInt() < EmServerType.values().length) {
                        return EmServerType.values()[json.getAsInt()];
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

        gsonBuilder.registerTypeAdapter(EmServerType.class, new JsonSerializer<EmServerType>() {

            @Override
            public JsonElement serialize(EmServerType type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });

        return gsonBuilder;
    }


}
