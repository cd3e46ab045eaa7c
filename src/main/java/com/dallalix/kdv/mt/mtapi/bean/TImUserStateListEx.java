/*
 * Holds a list of user presence entries and converts the whole list to and from JSON with Gson.
 * Enum values anywhere in the list are written and read as ordinal integers. The same adapters as
 * in TImUserStateEx are registered again here because the nested entries are handled by this
 * list's own Gson, not by their own toJson or fromJson.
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
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

import java.lang.reflect.Type;

public class TImUserStateListEx extends TMtApi {
	
	/**
	 * Each element is written reflectively with the list's builder, so every enum inside an
	 * element must have an adapter registered below.
	 */
	public TImUserStateEx atArray[];
	/**
	 * Kept separately from atArray.length. Nothing in this class checks that the two values agree.
	 */
	public int dwArraySize;
	
    @Override
    public String toJson() {
        final GsonBuilder gsonBuilder = createSerializationGsonBuilder();
        return gsonBuilder.create().toJson(this);
    }

    @Override
    public TImUserStateListEx fromJson(String gson) {
        final GsonBuilder gsonBuilder = createDeserializerGsonBuilder();
        return gsonBuilder.create().fromJson(gson, TImUserStateListEx.class);
    }

    public static GsonBuilder createSerializationGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Each element's terminal-type and online-state enums become their ordinal integers.
        gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonSerializer<EmMtImTerminalType>() {
            @Override
            public JsonElement serialize(EmMtImTerminalType type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonSerializer<EmMtOnlineState>() {
            @Override
            public JsonElement serialize(EmMtOnlineState type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });
        return gsonBuilder;
    }

    public static GsonBuilder createDeserializerGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonDeserializer<EmMtImTerminalType>() {
            @Override
            public EmMtImTerminalType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if(json.getAsInt() < EmMtImTerminalType.values().length)
                        return EmMtImTerminalType.values()[json.getAsInt()];
                } catch (Exception e) {}
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonDeserializer<EmMtOnlineState>() {
            @Override
            public EmMtOnlineState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // A number from 0 up to one less than the constant count returns that
                    // constant. Any other number, or a non-numeric value, leaves the element's
                    // state null while the rest of the list still parses.
                    if(json.getAsInt() < EmMtOnlineState.values().length)
                        return EmMtOnlineState.values()[json.getAsInt()];
                } catch (Exception e) {}
                return null;
            }
        });
        return gsonBuilder;
    }
}
