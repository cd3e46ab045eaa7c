/*
 * Holds the fields of one meeting request and converts the object to and from JSON with Gson.
 * toJson writes this object through a builder from createSerializationGsonBuilder. fromJson parses
 * text through a builder from createDeserializerGsonBuilder and returns a new instance. The two
 * builders register matching adapters for the same fourteen enum types, each turning a constant
 * into an integer and back. None of the fields declared here is an enum, so these adapters matter
 * only for nested objects such as tVMeetingParam. Nothing is shared between calls, because both
 * conversions build their own builder and Gson.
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
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmMtVMPMmbType;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

import java.lang.reflect.Type;

public class TMTAddMeeting extends TMtApi {
    
    /**
     * Neither builder enables serializeNulls, so String fields left null are dropped from toJson
     * output. fromJson leaves them null when their key is absent.
     */
    public String achSubject;
    
    public String achDay;
    
    public String achStartShortTime;
    
    public String achEndShortTime;
    
    /**
     * Written exactly as set; nothing in this class derives it from adwRooms.length or checks it
     * against that length.
     */
    public int dwRoomsCount;

    /**
     * Serialized as a JSON array of numbers. A null array is omitted and an empty one is written
     * as [].
     */
    public int[] adwRooms;
    
    public String achPhone;
    
    public String achMobile;
    
    /**
     * Like dwRoomsCount, this is independent of achParticipants; a count of 3 with a two-element
     * array is written unchanged.
     */
    public int dwParticipantCnt;

    public String[] achParticipants;
    
    public String achBrief;
    
    /**
     * An int, not a boolean, so it is written as a number. When the key is missing, fromJson
     * leaves it at 0.
     */
    public int dwIsVideoMeeting;

    public int dwIsAutoCall;

    public String achTemplateId;

    public int dwVroomId;
    
    public int dwNotifyType;
    
    public String achMeetingFormKey;
    
    /**
     * Unlike the int flags above, this is a real boolean, written as true or false. When the key
     * is missing, it reads as false.
     */
    public boolean bIsSendSMS;
    
    /**
     * Serialized field by field through the same Gson, so the enum adapters registered below also
     * apply to any enum fields inside it.
     */
    public TVMeetingParam tVMeetingParam;
    
    /**
     * Builds a new GsonBuilder on every call. Each adapter reads a JSON integer n and returns
     * values()[n], the constant at that ordinal (for EmH264Profile and EmMtResolution, the one
     * whose value field is n, as written). Example: for an enum with 3 constants, 2 gives
     * the third constant, while 3 gives null. An n of -1 also gives null, because the array access
     * throws inside the try. A non-numeric element makes getAsInt throw, and that is swallowed the
     * same way. Inserting or reordering constants in any of these enums shifts every number after
     * the change.
     */
    public static GsonBuilder createDeserializerGsonBuilder() {
        // The builder is returned without calling create(), so a caller can add more settings
        // first. Each call yields an independent builder.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Adapters are matched by exact class. A JSON null never reaches deserialize, because Gson
        // produces null for it before calling the adapter.
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {
            @Override
            public EmClosedMeeting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                // Returning null instead of throwing means one bad enum number leaves only that
                // field null, and the rest of the object still parses.
                try {
                    // getAsInt also accepts a JSON string of digits, so both 1 and "1" select the
                    // second declared constant.
                    if (json.getAsInt() < EmClosedMeeting.values().length) {
                        return EmClosedMeeting.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                // Reached both for numbers at or beyond the constant count and after a swallowed
                // exception, and the caller cannot tell these cases apart.
                return null;
            }
        });
        
        // Same ordinal lookup as above: 0 selects the first declared EmMtDualMode constant.
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
            @Override
            public EmMtDualMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMtDualMode.values().length) {
                        return EmMtDualMode.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmEncryptArithmetic; it pairs with the serializer that writes
        // ordinal().
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
            @Override
            public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmEncryptArithmetic.values().length) {
                        return EmEncryptArithmetic.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmMtOpenMode, following the same bounds check and null fallback.
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
            @Override
            public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMtOpenMode.values().length) {
                        return EmMtOpenMode.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmMeetingSafeType; a number equal to the constant count fails the
        // check and gives null.
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {
            @Override
            public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMeetingSafeType.values().length) {
                        return EmMeetingSafeType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmVidFormat, the same type that TMTAssVideoParam.emVidForamt holds.
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {
            @Override
            public EmVidFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmVidFormat.values().length) {
                        return EmVidFormat.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });  
        
        // Unlike the ordinal adapters, this one matches on the value field, so the JSON number
        // does not have to equal the constant's position.
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonDeserializer<EmH264Profile>() {
            @Override
            public EmH264Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    // Scans the constants in declaration order and returns the first whose value
                    // matches. If two constants share a value, the later one can never be
                    // produced.
                    for (EmH264Profile profile : EmH264Profile.values()) {
                        // getAsInt runs inside the loop, so a non-numeric element throws on the
                        // first comparison and ends in null. If nothing matches, the loop falls
                        // through to null.
                        if (profile.value == json.getAsInt()) {
                            return profile;
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Same value-field search as for EmH264Profile, which pairs with the serializer that
        // writes resolution.value.
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
            @Override
            public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    for (EmMtResolution resolution : EmMtResolution.values()) {
                        if (resolution.value == json.getAsInt()) {
                            return resolution;
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
 
        // Ordinal lookup for EmAudFormat, with the same rules as TMTAudioPriorCfg's adapter for
        // this type.
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
            @Override
            public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmAudFormat.values().length) {
                        return EmAudFormat.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmAacChnlNum; 0 selects the first declared constant.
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
        
        // Ordinal lookup for EmMtMixType.
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonDeserializer<EmMtMixType>() {
            @Override
            public EmMtMixType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMtMixType.values().length) {
                        return EmMtMixType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });    
        
        // Ordinal lookup for EmMtVmpStyle.
        gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonDeserializer<EmMtVmpStyle>() {
            @Override
            public EmMtVmpStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMtVmpStyle.values().length) {
                        return EmMtVmpStyle.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmMtAddrType.
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {
            @Override
            public EmMtAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMtAddrType.values().length) {
                        return EmMtAddrType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        
        // Ordinal lookup for EmMtVMPMmbType, which uses the same bounds check as the others.
        gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonDeserializer<EmMtVMPMmbType>() {
            @Override
            public EmMtVMPMmbType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    if (json.getAsInt() < EmMtVMPMmbType.values().length) {
                        return EmMtVMPMmbType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        // Only type adapters are set, so field naming, null handling and other options stay at
        // Gson defaults.
        return gsonBuilder;
    }
    
    /**
     * Writes each enum as its ordinal, except EmH264Profile and EmMtResolution, which write their
     * value field. These are exactly the numbers the deserializer builder reads back, so output
     * from toJson read through fromJson yields the same constants. Example: a constant declared
     * third is written as 2 and recovered by values()[2].
     */
    public static GsonBuilder createSerializationGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {
            @Override
            public JsonElement serialize(EmClosedMeeting state, Type typeOfSrc, JsonSerializationContext context) {
                // state is never null here, because Gson handles null enum fields itself, skipping
                // them under these settings, without calling serialize.
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {
            @Override
            public JsonElement serialize(EmMtDualMode state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {
            @Override
            public JsonElement serialize(EmEncryptArithmetic state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {
            @Override
            public JsonElement serialize(EmMtOpenMode state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {
            @Override
            public JsonElement serialize(EmMeetingSafeType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {
            @Override
            public JsonElement serialize(EmVidFormat state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        }); 
        
        // Writes the value field, not the ordinal; the matching deserializer searches the
        // constants for that value.
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>() {
            @Override
            public JsonElement serialize(EmH264Profile state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.value);
            }
        });
        
        // Writes resolution.value, which the EmMtResolution deserializer looks up by scanning its
        // constants.
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
            @Override
            public JsonElement serialize(EmMtResolution state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.value);
            }
        });
 
        // The ordinal is written here, so the deserializer's values()[n] returns the same
        // constant.
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
            @Override
            public JsonElement serialize(EmAudFormat state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>() {
            @Override
            public JsonElement serialize(EmAacChnlNum state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>() {
            @Override
            public JsonElement serialize(EmMtMixType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });    
        
        gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonSerializer<EmMtVmpStyle>() {
            @Override
            public JsonElement serialize(EmMtVmpStyle state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {
            @Override
            public JsonElement serialize(EmMtAddrType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });  
        
        gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonSerializer<EmMtVMPMmbType>() {
            @Override
            public JsonElement serialize(EmMtVMPMmbType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });  
        // Like the deserializer builder, it is returned without create() and with only type
        // adapters set.
        return gsonBuilder;
    }

    @Override
    public String toJson() {
        // Creates a fresh Gson on each call and writes the fields declared here along with any
        // non-transient fields inherited from TMtApi.
        return createSerializationGsonBuilder().create().toJson(this);
    }

    @Override
    public TMTAddMeeting fromJson(String gson) {
        // Leaves this object unchanged and returns a separate instance, so callers must use the
        // return value. The class has no no-argument constructor, so Gson builds the instance
        // without running the constructor below, and missing keys leave fields at 0, false or
        // null. An empty string returns null; malformed text throws JsonSyntaxException.
        return createDeserializerGsonBuilder().create().fromJson(gson, TMTAddMeeting.class);
    }

    
    /**
     * Stores each argument as given, with no validation. The two arrays are kept by reference, so
     * later changes the caller makes to adwRooms or achParticipants show up in this object and in
     * its JSON.
     */
    public TMTAddMeeting(String achSubject, String achDay, String achStartShortTime, String achEndShortTime,
            int dwRoomsCount, int[] adwRooms, String achPhone, String achMobile, int dwParticipantCnt,
            String[] achParticipants, String achBrief, int dwIsVideoMeeting, int dwIsAutoCall, String achTemplateId,
            int dwVroomId, int dwNotifyType, String achMeetingFormKey, boolean bIsSendSMS,
            TVMeetingParam tVMeetingParam) {
        super();
        this.achSubject = achSubject;
        this.achDay = achDay;
        this.achStartShortTime = achStartShortTime;
        this.achEndShortTime = achEndShortTime;
        this.dwRoomsCount = dwRoomsCount;
        this.adwRooms = adwRooms;
        this.achPhone = achPhone;
        this.achMobile = achMobile;
        this.dwParticipantCnt = dwParticipantCnt;
        this.achParticipants = achParticipants;
        this.achBrief = achBrief;
        this.dwIsVideoMeeting = dwIsVideoMeeting;
        this.dwIsAutoCall = dwIsAutoCall;
        this.achTemplateId = achTemplateId;
        this.dwVroomId = dwVroomId;
        this.dwNotifyType = dwNotifyType;
        this.achMeetingFormKey = achMeetingFormKey;
        this.bIsSendSMS = bIsSendSMS;
        this.tVMeetingParam = tVMeetingParam;
    }
    
}
