/*
 * Wraps a count and a list of TMTPubTemplateSimpleInfo entries and converts them to and from JSON
 * with Gson. Both builders register an adapter only for EmMtResolution, writing and reading its
 * value field, and this reaches the emResolution field of each list entry. Any other enum type
 * falls back to Gson's default name-based encoding.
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
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.lang.reflect.Type;
import java.util.List;

public class TMTPubTemplateList extends TMtApi  {

    /**
     * Not derived from atPubTemplateSimpleInfo; both are written exactly as set.
     */
    public int dwCount;
    public List<TMTPubTemplateSimpleInfo> atPubTemplateSimpleInfo;
    
    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
            @Override
            public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {

                    EmMtResolution[] resolutions = EmMtResolution.values();
                    for (EmMtResolution emMtResolution : resolutions) {

                        // Lookup by value field, as in TMTPubTemplateInfo; an unmatched or
                        // unreadable number leaves that entry's emResolution null.
                        if (emMtResolution.value == json.getAsInt()) {
                            return emMtResolution;
                        }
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
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
            
            @Override
            public JsonElement serialize(EmMtResolution src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.value);
            }
        });
        return gsonBuilder;
    }
    
    @Override
    public String toJson() {
        Gson gson = createSerializationGsonBuilder().create();
        return gson.toJson(this);
    }

    @Override
    public TMTPubTemplateList fromJson(String gson) {
        Gson g = createDeserializerGsonBuilder().create();
        return g.fromJson(gson, TMTPubTemplateList.class);
    }

}
