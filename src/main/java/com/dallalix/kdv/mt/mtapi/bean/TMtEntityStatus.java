/*
 * Reports one terminal's status, identified by an MCU number and a terminal number, and converts
 * it to and from JSON with Gson. getTMtId pairs the two numbers into a TMtId. equals and hashCode
 * let instances serve as keys in hash-based collections, with the hash drawn only from the
 * terminal number. toJson and fromJson each build a new Gson from the matching static builder,
 * whose adapters handle EmMtModel, EmMtVideoPort and EmMtMediaType wherever they occur in the
 * object graph.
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
import com.dallalix.truetouch.mtc.constant.EmMtModel;
import com.dallalix.truetouch.vconf.constant.EmMtMediaType;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;
import com.pc.utils.HashCodeHelper;

import java.lang.reflect.Type;

public class TMtEntityStatus extends TMtApi {

    /**
     * 终端MCU号
     */
    public int dwMcuId;

    /**
     * 终端号
     */
    public int dwTerId;

    /**
     * 终端状态
     */
    public TTerStatus tStatus;

    /**
     * Returns a new TMtId built from copies of the two ints, so nothing done to that object
     * changes dwMcuId or dwTerId.
     */
    public TMtId getTMtId() {
        return new TMtId(dwMcuId, dwTerId);
    }

    /**
     * Two instances are equal only when both ids match and their tStatus values agree on bIsMute
     * and bIsQuiet; other tStatus fields are not compared. Any exception ends in false. A
     * non-TMtEntityStatus argument fails the cast, a null argument throws on the first field
     * access, and when the ids match, a null tStatus on either side throws too.
     */
    public boolean equals(Object obj) {
        boolean equal = false;
        try {
            TMtEntityStatus dallalixObj = (TMtEntityStatus) obj;
            if (dallalixObj.dwMcuId == this.dwMcuId && dallalixObj.dwTerId == this.dwTerId
                    && dallalixObj.tStatus.bIsMute == this.tStatus.bIsMute
                    && dallalixObj.tStatus.bIsQuiet == this.tStatus.bIsQuiet) {
                equal = true;
            }
        } catch (Exception e) {
        }
        return equal;
    }

    /**
     * Hashes only dwTerId, which keeps the equals contract: instances that are equal share dwTerId
     * and so share a hash. Terminals with the same number on different MCUs collide.
     */
    @Override
    public int hashCode() {
        int result = 0;
        try {
            HashCodeHelper _HashCodeHelper = HashCodeHelper.getInstance();
            result = _HashCodeHelper.appendObj(this.dwTerId).getHashCode();
        } catch (Exception e) {
            // Used only if the helper call throws.
            result = super.hashCode();
        }
        return result;
    }

    /**
     * Decodes the three enums by their position in values(). A number at or above the length, a
     * negative number, or a non-numeric element ends in null rather than an exception.
     */
    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtModel.class, new JsonDeserializer<EmMtModel>() {
            public EmMtModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtModel.values().length) {
                        return EmMtModel.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtVideoPort.class, new JsonDeserializer<EmMtVideoPort>() {
            public EmMtVideoPort deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtVideoPort.values().length) {
                        return EmMtVideoPort.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtMediaType.class, new JsonDeserializer<EmMtMediaType>() {
            public EmMtMediaType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtMediaType.values().length) {
                        return EmMtMediaType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        return gsonBuilder;
    }

    /**
     * EmMtModel and EmMtVideoPort are written as their value field, while EmMtMediaType is written
     * as its ordinal.
     */
    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtModel.class, new JsonSerializer<EmMtModel>() {
            public JsonElement serialize(EmMtModel state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.value);
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtVideoPort.class, new JsonSerializer<EmMtVideoPort>() {
            public JsonElement serialize(EmMtVideoPort state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.value);
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtMediaType.class, new JsonSerializer<EmMtMediaType>() {
            public JsonElement serialize(EmMtMediaType aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        return gsonBuilder;
    }

    /**
     * Serializes through a fresh Gson on each call, covering tStatus and any fields inherited from
     * TMtApi.
     */
    @Override
    public String toJson() {
        GsonBuilder gsonBuilder = createSerializationGsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    /**
     * Returns a new instance parsed from the string; the receiver's own fields are left untouched.
     */
    @Override
    public TMtEntityStatus fromJson(String gson) {
        GsonBuilder gsonBuilder = createDeserializerGsonBuilder();
        Gson _gson = gsonBuilder.create();
        return _gson.fromJson(gson, TMtEntityStatus.class);
    }
}
