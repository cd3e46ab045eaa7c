/*
 * Holds a count and a list of TMTPersonalTemplateMember entries and converts itself to and from
 * JSON through Gson. The deserializer builder and the serialization builder register adapters for
 * the same seven enum types, so whatever toJson writes, fromJson reads back to the same constants.
 * Every call builds a fresh builder and Gson, and nothing is cached between calls.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.lang.reflect.Type;
import java.util.List;

public class TMTPersonalTemplatesList extends TMtApi {

    /**
     * Stored and serialized as its own field. Nothing in this class derives it from the size of
     * atPersonalTemplateMember.
     */
    public int dwCount;
    /**
     * Gson binds each element's fields reflectively and applies the registered enum adapters at
     * any nesting depth, so the member enums below go through the same conversions.
     */
    public List<TMTPersonalTemplateMember> atPersonalTemplateMember;

    // Enums are mapped by ordinal, except EmMtResolution which uses its value field
    public static GsonBuilder createDeserializerGsonBuilder() {
        // A new builder on every call. Adapters registered here never affect the Gson built by
        // createSerializationGsonBuilder.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {
            @Override
            public EmClosedMeeting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // Used for emCloseConf. With two constants, 0 and 1 map to them and 2 yields null.
                // A negative or non-numeric value throws inside the try and also ends as null.
                try {
                    if (json.getAsInt() < EmClosedMeeting.values().length)
                        return EmClosedMeeting.values()[json.getAsInt()];
                } catch (Exception e) {
                }
                // Null here leaves the field unset instead of failing the whole parse.
                return null;

            }
        });
        // Used for emSafeConf, with the same ordinal bounds check and null result on bad input.
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
            @Override
            public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtOpenMode.values().length)
                        return EmMtOpenMode.values()[json.getAsInt()];
                } catch (Exception e) {
                }
                return null;

            }
        });
        // Used for emEncryptedtype, mapped by ordinal the same way.
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
            @Override
            public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmEncryptArithmetic.values().length)
                        return EmEncryptArithmetic.values()[json.getAsInt()];
                } catch (Exception e) {
                }
                return null;

            }
        });
        // Used for emMeetingtype, mapped by ordinal the same way.
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {
            @Override
            public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMeetingSafeType.values().length)
                        return EmMeetingSafeType.values()[json.getAsInt()];
                } catch (Exception e) {
                }
                return null;

            }
        });
        // Used for emVidoQuality, mapped by ordinal the same way.
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonDeserializer<EmVideoQuality>() {
            @Override
            public EmVideoQuality deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmVideoQuality.values().length)
                        return EmVideoQuality.values()[json.getAsInt()];
                } catch (Exception e) {
                }
                return null;

            }
        });
        // Used for emDualmode, mapped by ordinal the same way.
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
            @Override
            public EmMtDualMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtDualMode.values().length)
                        return EmMtDualMode.values()[json.getAsInt()];
                } catch (Exception e) {
                }
                return null;

            }
        });
        // Used for emResolution. Unlike the adapters above, it matches the numeric value field,
        // not the position of the constant.
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
            @Override
            public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // If the JSON holds 7, the loop returns the first constant whose value is 7.
                    // If several constants shared a value, the one declared first would win.
                    EmMtResolution[] attEmResolution = EmMtResolution.values();
                    for (EmMtResolution emResolution : attEmResolution) {
                        int emValue = emResolution.value;
                        if (emValue == json.getAsInt()) {
                            return emResolution;
                        }
                    }

                } catch (Exception e) {
                }
                // Reached when no constant's value matches or when the element is not numeric.
                return null;

            }
        });
        return gsonBuilder;
    }

    public static GsonBuilder createSerializationGsonBuilder() {
        // Gson omits null fields by default, so a null enum field is left out of the output and
        // never reaches these serializers.
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(EmMtResolution.class,
                new JsonSerializer<EmMtResolution>() {
                    @Override
                    public JsonElement serialize(EmMtResolution reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        // Writes the value field, which the deserializer's search maps back to the
                        // same constant when values are distinct.
                        return new JsonPrimitive(reason.value);
                    }
                });
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class,
                new JsonSerializer<EmClosedMeeting>() {
                    @Override
                    public JsonElement serialize(EmClosedMeeting reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        // Writes the ordinal. Reordering or inserting EmClosedMeeting constants
                        // shifts these numbers and changes what older JSON decodes to. The same
                        // applies to the ordinal serializers below.
                        return new JsonPrimitive(reason.ordinal());
                    }
                });
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class,
                new JsonSerializer<EmMtOpenMode>() {
                    @Override
                    public JsonElement serialize(EmMtOpenMode reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        return new JsonPrimitive(reason.ordinal());
                    }
                });
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class,
                new JsonSerializer<EmEncryptArithmetic>() {
                    @Override
                    public JsonElement serialize(EmEncryptArithmetic reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        return new JsonPrimitive(reason.ordinal());
                    }
                });
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class,
                new JsonSerializer<EmMeetingSafeType>() {
                    @Override
                    public JsonElement serialize(EmMeetingSafeType reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        return new JsonPrimitive(reason.ordinal());
                    }
                });
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class,
                new JsonSerializer<EmVideoQuality>() {
                    @Override
                    public JsonElement serialize(EmVideoQuality reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        return new JsonPrimitive(reason.ordinal());
                    }
                });
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class,
                new JsonSerializer<EmMtDualMode>() {
                    @Override
                    public JsonElement serialize(EmMtDualMode reason,
                                           Type typeOfT,
                                           JsonSerializationContext context) {
                        return new JsonPrimitive(reason.ordinal());
                    }
                });
        return gsonBuilder;
    }

    @Override
    public String toJson() {
        // Uses only the serialization builder, so all seven enum types are written as numbers
        // rather than Gson's default constant names.
        return createSerializationGsonBuilder().create().toJson(this);
    }

    @Override
    public TMTPersonalTemplatesList fromJson(String gson) {
        // Returns a new object built by Gson and leaves the receiver untouched. Callers must use
        // the return value.
        return createDeserializerGsonBuilder().create().fromJson(gson, TMTPersonalTemplatesList.class);
    }
}
