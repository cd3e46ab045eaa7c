/*
 * Holds a list of TMTChanVidSrc entries and converts it to and from JSON with Gson, writing each
 * EmBitStreamIndex as its integer value field rather than its name. toJson and fromJson each build
 * a fresh Gson from the matching static factory, and because adapters are registered by type they
 * reach every emChanIdx nested inside atList. fromJson returns a new instance and leaves the
 * receiver untouched.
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
import com.dallalix.truetouch.vconf.constant.EmBitStreamIndex;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TMTChanVidSrcList extends TMtApi{
    public int byCount;
    public ArrayList<TMTChanVidSrc> atList;


    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(EmBitStreamIndex.class, new JsonDeserializer<EmBitStreamIndex>() {
            @Override
            public EmBitStreamIndex deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    for (EmBitStreamIndex aliasType : EmBitStreamIndex.values()) {
                        // Linear scan: JSON 2 yields the first constant whose value is 2; no match
                        // falls through to null, and a non-integer element makes getAsInt throw,
                        // which is also turned into null.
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

    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(EmBitStreamIndex.class, new JsonSerializer<EmBitStreamIndex>() {
            @Override
            public JsonElement serialize(EmBitStreamIndex aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.value);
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
    public TMTChanVidSrcList fromJson(String body) {
        return createDeserializerGsonBuilder().create().fromJson(body, TMTChanVidSrcList.class);
    }
}
