/*
 * Holds a list of XAP server addresses with a count, an auto-select flag and the index of the one
 * in use, and converts to and from JSON with Gson adapters that write EmServerAddrType as its
 * ordinal. Because Gson applies a registered adapter wherever that enum appears, the adapters also
 * cover the emAddrType field of each nested TMtXAPSvr element.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmServerAddrType;

import java.lang.reflect.Type;

/**
 * XAP服务器地址列表
 */
public class TMtXAPSvrList extends TMtApi{
    public short byCnt; // 服务器个数
    public boolean bAutoSelect;
    public short byCurIndex;	// 当前使用的注册服务器
    public TMtXAPSvr[] arrMtXAPSvr;


    public String toJson() {
        return createSerializationGsonBuilder().create().toJson(this);
    }


    /**
     * Returns a new list parsed from the string; the receiver is left unchanged.
     */
    public TMtXAPSvrList fromJson(String gson) {
        return createDeserializerGsonBuilder().create().fromJson(gson, TMtXAPSvrList.class);
    }

    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(EmServerAddrType.class, new JsonDeserializer<EmServerAddrType>() {

            @Override
            public EmServerAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // Maps an ordinal back by index; an out-of-range or non-numeric value, for
                    // example 7 when the enum has fewer constants, becomes null rather than an
                    // error.
                    if (json.getAsInt() < EmServerAddrType.values().length) {
                        return EmServerAddrType.values()[json.getAsInt()];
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

        gsonBuilder.registerTypeAdapter(EmServerAddrType.class, new JsonSerializer<EmServerAddrType>() {

            @Override
            public JsonElement serialize(EmServerAddrType type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });

        return gsonBuilder;
    }
}
