/*
 * Holds one conference template's settings as public fields and converts it to and from JSON with
 * Gson. toJson builds a Gson from createSerializationGsonBuilder, which writes most of the
 * registered enum types as their ordinal and EmMtResolution and EmH264Profile as their value
 * field. fromJson builds a Gson from createDeserializerGsonBuilder, which maps those numbers back
 * the same way. Both builders register the same fifteen enum types, so those constants read back
 * as they were written. A number with no matching constant, or input that cannot be read as an
 * int, becomes null instead of failing the whole parse.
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
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmRestCascadeMode;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtClarity;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

import java.lang.reflect.Type;
import java.util.List;

public class TMTPubTemplateInfo extends TMtApi  {

    // 预约模板名
    public String achName;
    // 会议模板主席密码
    public String achPassword;   
    // 会议模板码流
    public int dwBitrate;
    // 会议时长
    public int dwDuration;
    // 是否公开会议
    public boolean bPublicMeeting;
    // 会议规模
    public int dwMeetingScale;
    // 会议类型
    public EmMeetingSafeType emMeetingType;
    // 会议模板安全类型
    public EmMtOpenMode emMeetingSafe;
    // 加密算法
    public EmEncryptArithmetic emEncryptedType;
    // 模板密钥
    public String achEncryptedKey;
    // 呼叫次数
    public int dwCallTimes;
    // 呼叫间隔
    public int dwCallInterval;
    // 是否启用声控
    public boolean bVoiceInspireEnable;
    // 声控时间
    public int dwVoiceInspireTime;
    // 是否入会时静音
    public boolean bInitMute;
    // 是否级联上传
    public boolean bCascadeUpload;
    // 是否级联回传
    public boolean bCascadeReturn;

    public int dwCascadeReturnPara;
    // 模板 Key 值
    public String achTemplateKey;
    
    /**
     * Encoded as the constant's ordinal by the EmMtMixType adapters below. Reordering that enum's
     * constants changes both what toJson writes and how existing JSON decodes.
     */
    public EmMtMixType emMixMode;
    
    /**
     * Ordinal-encoded like emMixMode; a number past the last EmVideoQuality constant reads back as
     * null.
     */
    public EmVideoQuality emVideoQuality;
    
    /**
     * Ordinal-encoded; after fromJson it can be null even when the JSON held a number, if no
     * EmMtDualMode constant has that position.
     */
    public EmMtDualMode emDualMode;
    
    //组播
    public TMTCreateConfMultiCast tMultiCast;
    
    //录播
    public TMTCreateRecordRecord tRecord;
    
    /**
     * Nested object that Gson writes field by field, applying the enum adapters of this class's
     * builders inside it as well.
     */
    public TMTCreateConfSatellite tSatellite;
    
    /**
     * Ordinal-encoded through the EmRestCascadeMode adapters, the first pair registered in each
     * builder.
     */
    public EmRestCascadeMode emCascadeMode;
    
    //双流编码格式个数
    public int dwDualCount;
    
    //双流编码能力
    public List<TMTDualFormatList> atDualFormatList;
    
    //视频编码格式个数
    public int dwVideoCount;

    //视频编码能力
    public List<TMTVideoFormatList> atVideoFormatList;

    //音频编码格式个数
    public int dwAudioCount;

    //音频编码能力
    public List<TMTAudioFormatList> atAudioFormatList;
    
    /**
     * Ordinal-encoded; null when absent from the JSON or out of range.
     */
    public EmClosedMeeting emClosedMeeting;
    
    public boolean bOneReforming;
    
    /**
     * Gson uses this no-argument constructor in fromJson, so every field missing from the JSON
     * keeps its Java default: null, 0 or false.
     */
    public TMTPubTemplateInfo(){
    }
    
    /**
     * Returns a fresh builder on each call, with one JsonDeserializer per enum type; the caller
     * calls create() on it. Each adapter is keyed by its exact class, and Gson uses it wherever
     * that type appears in the object graph, nested objects and list elements included.
     */
    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonDeserializer<EmRestCascadeMode>() {
            @Override
            public EmRestCascadeMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    // Ordinal lookup example: for JSON 2 and an enum of 4 constants, 2 < 4, so
                    // values()[2], the third constant, is returned, while 4 or more fails the
                    // check. A negative number passes the check but makes the array index throw,
                    // and the catch turns that into null. getAsInt also reads a numeric string
                    // such as "2"; an object or a non-numeric string throws and likewise ends as
                    // null.
                    if (json.getAsInt() < EmRestCascadeMode.values().length) {
                        return EmRestCascadeMode.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                // Reached when the number is too large or anything above threw, so the field is
                // left null rather than the whole fromJson call failing.
                return null;
            }
        });
        // Same bounds-checked ordinal rule as above, here for EmMtMixType, which fills emMixMode.
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonDeserializer<EmMtMixType>() {
            @Override
            public EmMtMixType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmMtMixType.values().length) {
                        return EmMtMixType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Fills emDualMode by the same bounds-checked ordinal lookup.
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
            @Override
            public EmMtDualMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmMtDualMode.values().length) {
                        return EmMtDualMode.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Fills emVideoQuality the same way.
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonDeserializer<EmVideoQuality>() {
            @Override
            public EmVideoQuality deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmVideoQuality.values().length) {
                        return EmVideoQuality.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Fills emClosedMeeting by ordinal; a number equal to or above the constant count gives
        // null.
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {
            @Override
            public EmClosedMeeting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmClosedMeeting.values().length) {
                        return EmClosedMeeting.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Decodes emMeetingType, whose declared type is EmMeetingSafeType, by ordinal.
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {
            @Override
            public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmMeetingSafeType.values().length) {
                        return EmMeetingSafeType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // EmAacChnlNum here and EmAudFormat next use the same ordinal lookup. They take effect
        // wherever these types occur in the object graph.
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>() {
            @Override
            public EmAacChnlNum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmAacChnlNum.values().length) {
                        return EmAacChnlNum.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
            @Override
            public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmAudFormat.values().length) {
                        return EmAudFormat.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
            @Override
            public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {

                    // Unlike the ordinal lookups, EmMtResolution is matched on its value field.
                    // Every constant is scanned and the first whose value equals the JSON number
                    // is returned, so a constant declared third with value 9 is read from 9, not
                    // from 2. No match, or input that getAsInt cannot read, gives null. This pairs
                    // with the serializer that writes src.value.
                    EmMtResolution[] resolutions = EmMtResolution.values();
                    for (EmMtResolution emMtResolution : resolutions) {

                        if (emMtResolution.value == json.getAsInt()) {
                            return emMtResolution;
                        }
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Decodes emMeetingSafe, declared as EmMtOpenMode, by ordinal.
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
            @Override
            public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmMtOpenMode.values().length) {
                        return EmMtOpenMode.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Decodes emEncryptedType by ordinal.
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
            @Override
            public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmEncryptArithmetic.values().length) {
                        return EmEncryptArithmetic.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // EmMtClarity here, and EmVidFormat and EmMtAddrType below, use the same ordinal lookup.
        gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonDeserializer<EmMtClarity>() {
            @Override
            public EmMtClarity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmMtClarity.values().length) {
                        return EmMtClarity.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {
            @Override
            public EmVidFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmVidFormat.values().length) {
                        return EmVidFormat.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonDeserializer<EmH264Profile>() {
            @Override
            public EmH264Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {

                    // EmH264Profile is matched on its value field, the same way as EmMtResolution,
                    // and pairs with its serializer that writes src.value. An unmatched number
                    // gives null.
                    EmH264Profile[] tmpPros = EmH264Profile.values();
                    for (EmH264Profile emH264Profile : tmpPros) {

                        if (emH264Profile.value == json.getAsInt()) {
                            return emH264Profile;
                        }
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {
            @Override
            public EmMtAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                try {
                    if (json.getAsInt() < EmMtAddrType.values().length) {
                        return EmMtAddrType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
        // Returned unbuilt; fromJson makes a fresh builder and calls create() on it each time.
        return gsonBuilder;
    }

    /**
     * Builds the writing side, with one JsonSerializer for each of the same fifteen types as
     * createDeserializerGsonBuilder. The order differs but does not matter, since each adapter is
     * keyed by class. If a type were registered in only one builder, the other side would use
     * Gson's default name-based enum encoding, and that type's values would no longer round-trip.
     */
    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonSerializer<EmRestCascadeMode>() {
            
            @Override
            public JsonElement serialize(EmRestCascadeMode src, Type typeOfT, JsonSerializationContext context) {
                // Writes the ordinal, so the third declared constant becomes 2, which the
                // deserializer above maps back through values()[2]. A null field does not reach
                // this method: Gson handles nulls itself and by default leaves null fields out of
                // the output.
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>() {
            
            @Override
            public JsonElement serialize(EmMtMixType src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {
            
            @Override
            public JsonElement serialize(EmMtDualMode src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonSerializer<EmVideoQuality>() {
            
            @Override
            public JsonElement serialize(EmVideoQuality src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {
            
            @Override
            public JsonElement serialize(EmClosedMeeting src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {
            
            @Override
            public JsonElement serialize(EmMeetingSafeType src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {
            
            @Override
            public JsonElement serialize(EmMtAddrType src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>() {
            
            @Override
            public JsonElement serialize(EmAacChnlNum src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
            
            @Override
            public JsonElement serialize(EmAudFormat src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
            
            @Override
            public JsonElement serialize(EmMtResolution src, Type typeOfT, JsonSerializationContext context) {
                // Writes the value field, not the ordinal, to match the value scan in the
                // EmMtResolution deserializer. Changing only one side would make resolutions read
                // back wrong or null.
                return new JsonPrimitive(src.value);
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {
            
            @Override
            public JsonElement serialize(EmMtOpenMode src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {
            
            @Override
            public JsonElement serialize(EmEncryptArithmetic src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonSerializer<EmMtClarity>() {
            
            @Override
            public JsonElement serialize(EmMtClarity src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {
            
            @Override
            public JsonElement serialize(EmVidFormat src, Type typeOfT, JsonSerializationContext context) {
                return new JsonPrimitive(src.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>() {
            
            @Override
            public JsonElement serialize(EmH264Profile src, Type typeOfT, JsonSerializationContext context) {
                // Like EmMtResolution, EmH264Profile goes out as its value field so that its
                // deserializer's scan can find it.
                return new JsonPrimitive(src.value);
            }
        });
        return gsonBuilder;
    }
    
    @Override
    public String toJson() {
        // A new builder and Gson are made on every call; nothing is cached between calls.
        Gson gson = createSerializationGsonBuilder().create();
        // Gson writes every non-transient field reflectively, including any inherited from TMtApi,
        // and applies the enum adapters at any depth.
        return gson.toJson(this);
    }

    @Override
    public TMTPubTemplateInfo fromJson(String gson) {
        Gson g = createDeserializerGsonBuilder().create();
        return g.fromJson(gson, TMTPubTemplateInfo.class);
    }
}
