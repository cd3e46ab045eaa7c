/*
 * Holds an audio format, an AAC channel number and an AAC sample frequency, with defaults, and
 * converts them to and from JSON through Gson. Each of the three enums is written as its ordinal
 * and read back by indexing values(), so both sides depend on the same declaration order. A number
 * that is out of range or not numeric reads back as null. Each toJson or fromJson call builds its
 * own builder and Gson.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAacSampFreq;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;

import java.lang.reflect.Type;

public class TMTAudioPriorCfg extends TMtApi {
    
    /**
     * The defaults come from field initializers. The class declares no constructor, so fromJson
     * uses the implicit no-argument one, and a key missing from the JSON keeps these defaults. A
     * key that is present but holds an unmatched number overwrites the default with null.
     */
    public EmAudFormat emAudioFormat = EmAudFormat.emAOpus;
    
    public EmAacChnlNum emAacChannelNum = EmAacChnlNum.emCnNumCust;
    
    public EmAacSampFreq emAaSampFreq = EmAacSampFreq.emASF96000;
    
    public static GsonBuilder createSerializationGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
            
            @Override
            public JsonElement serialize(EmAudFormat emAudioFormat, Type typeOfSrc, JsonSerializationContext context) {
                // Writes the constant's position in its declaration, starting at 0.
                return new JsonPrimitive(emAudioFormat.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>() {
            
            @Override
            public JsonElement serialize(EmAacChnlNum emAacChnlNum, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(emAacChnlNum.ordinal());
            }
        });
        
        // EmAacSampFreq is written by its position in the declaration, so reordering its constants
        // changes the number sent for the same setting.
        gsonBuilder.registerTypeAdapter(EmAacSampFreq.class, new JsonSerializer<EmAacSampFreq>() {
            
            @Override
            public JsonElement serialize(EmAacSampFreq emAacSampFreq, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(emAacSampFreq.ordinal());
            }
        });
        
        return gsonBuilder;
    }
    
    public static GsonBuilder createDeserializerGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
            
            @Override
            public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    // Negative numbers pass this check but fail on the array index; the exception
                    // is swallowed and the method returns null below.
                    if (json.getAsInt() < EmAudFormat.values().length) {
                        return EmAudFormat.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>() {
            
            @Override
            public EmAacChnlNum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmAacChnlNum.values().length) {
                        return EmAacChnlNum.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmAacSampFreq.class, new JsonDeserializer<EmAacSampFreq>() {
            
            @Override
            public EmAacSampFreq deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    // Reads back the ordinal written at the serializer above. Example: 0 gives the
                    // first declared EmAacSampFreq constant.
                    if (json.getAsInt() < EmAacSampFreq.values().length) {
                        return EmAacSampFreq.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        return gsonBuilder;
    }
    
    @Override
    public String toJson() {
        // Creates a fresh Gson on each call and writes all three enums as integers, along with any
        // fields inherited from TMtApi.
        return createSerializationGsonBuilder().create().toJson(this);
    }
    
    @Override
    public TMTAudioPriorCfg fromJson(String gson) {
        // Returns a new object and leaves this one unchanged. An empty string yields null, and
        // malformed text throws JsonSyntaxException.
        return createDeserializerGsonBuilder().create().fromJson(gson, TMTAudioPriorCfg.class);
    }
    
}
