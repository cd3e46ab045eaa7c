/*
 * Carries all parameters of a conference-creation request as public fields and converts the whole
 * object to and from JSON with Gson. The two static factories build GsonBuilders that register
 * adapters for the same seventeen enum types, so enums travel as plain numbers. Most are written
 * as their declaration ordinal; EmMtResolution and EmH264Profile are written as their own value
 * field. toJson uses the serialization builder and fromJson the deserialization builder, and each
 * call creates a fresh Gson. The adapters apply to those enum types wherever they occur in the
 * object graph, including inside nested member, format and parameter objects and their lists.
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
import com.dallalix.truetouch.vconf.constant.EmMtVMPMmbType;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The fields are public and unchecked. Each count field, such as dwVipCount, dwVideoCount or
 * dwMemberCount, is serialized exactly as set. Nothing in this class keeps a count equal to the
 * size of its companion list, so the caller sets each count alongside its list. Gson also writes
 * any fields inherited from TMtApi.
 */
public class TMtCreateConfParamApi extends TMtApi {

    /**
     * 创会名
     */
    public String achName;

    /**
     * 密码
     */
    public String achPassword;

    /**
     * 会议号
     */
    public String achConfE164;

    /**
     * 默认发言人
     */
    public TMTCreateConfMember tSpeaker;

    /**
     * 默认主席
     */
    public TMTCreateConfMember tAdmin;

    /**
     * VIP个数
     */
    public int dwVipCount;

    /**
     * VIP成员
     */
    public List<TMTCreateConfMember> atVipList;

    /**
     * 呼叫间隔
     */
    public int dwCallInterval;

    /**
     * 呼叫次数
     */
    public int dwCallTimes;

    /**
     * 码率
     */
    public int dwBitrate;

    /**
     * 会议时长
     */
    public int dwDuration;

    /**
     * 视频格式个数
     */
    public int dwVideoCount;

    /**
     * 视频格式
     */
    public List<TMTVideoFormatList> atVideoFormatList;

    /**
     * 音频格式个数
     */
    public int dwAudioCount;

    /**
     * 音频格式
     */
    public List<TMTAudioFormatList> atAudioFormatList;

    /**
     * 双流格式个数
     */
    public int dwDualCount;

    /**
     * 双流格式
     */
    public List<TMTDualFormatList> atDualFormatList;

    /**
     * 与会人数
     */
    public int dwMemberCount;

    /**
     * 与会成员列表
     */
    public List<TMTCreateConfMember> atMembers;

    /**
     * 音画一致
     */
    public boolean bOneReforming;

    /**
     * 初始哑音
     */
    public boolean bInitMute;

    /**
     * 密钥
     */
    public String achEncryptedKey;

    /**
     * 密钥类型
     */
    public EmEncryptArithmetic emEncryptedType;

    /**
     * 会议规模
     */
    public int dwMeetingScale;

    /**
     * 会议安全
     */
    public EmMtOpenMode emMeetingSafe;

    /**
     * 会议安全类型
     */
    public EmMeetingSafeType emMeetingType;

    /**
     * 是否封闭会议
     */
    public EmClosedMeeting emClosedMeeting;

    /**
     * 是否开启追呼
     */
    public boolean bCallChase;

    /**
     * 追呼成员数
     */
    public int dwCallChaseMemberCount;

    /**
     * 追呼成员列表
     */
    public List<TMTCreateConfMember> atCallChaseList;

    /**
     * 级联回传参数
     */
    public int dwCascadeReturnPara;

    /**
     * 是否级联回传
     */
    public boolean bCascadeReturn;

    /**
     * 混音模式
     */
    public EmMtMixType emMixMode;

    /**
     * 混音成员数
     */
    public int dwMixMemberCount;

    /**
     * 级联模式
     */
    public EmRestCascadeMode emCascadeMode;

    /**
     * 混音成员列表
     */
    public List<TMTCreateConfMember> atMixMemberList;

    /**
     * 轮询参数
     */
    public TMTCreateConfPoll tPoll;

    /**
     * 组播参数
     */
    public TMTCreateConfMultiCast tMultiCast;

    /**
     * 混音语音激励间隔
     */
    public int dwMixVacInterval;

    /**
     * 是否公开会议
     */
    public boolean bPublicMeeting;

    /**
     * 会议双流模式
     */
    public EmMtDualMode emDualMode;

    /**
     * 语音激励开关
     */
    public boolean bVoiceInspireEnable;

    /**
     * 视频质量
     */
    public EmVideoQuality emVideoQuality;

    /**
     * 是否级联上传
     */
    public boolean bCascadeUpload;

    /**
     * 录像参数
     */
    public TMTCreateRecordRecord tRecord;

    /**
     * 卫星参数
     */
    public TMTCreateConfSatellite tSatellite;

    /**
     * 画面合成参数
     */
    public TMTCreateConfVmp tVmp;

    /**
     * Builds a GsonBuilder whose deserializers turn JSON numbers back into enum constants. Each
     * adapter returns null instead of throwing on anything it cannot map, so one bad number leaves
     * that field null rather than failing the whole parse. The builder is returned without
     * create() so a caller can add further settings first.
     */
    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Ordinal lookup: a JSON 2 yields values()[2], the third declared constant. Any number
        // equal to or above values().length falls through to null.
        gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonDeserializer<EmMtVMPMmbType>() {
            public EmMtVMPMmbType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // getAsInt throws for a string that is not a number and for an object or
                    // array. A negative number passes this bound, but values()[n] then throws.
                    // Both exceptions are swallowed by the empty catch and end at the null return
                    // below.
                    if (json.getAsInt() < EmMtVMPMmbType.values().length) {
                        return EmMtVMPMmbType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                // Reached when the number is out of range or the conversion threw; Gson then
                // stores null in the enum field.
                return null;
            }
        });
        // The wire number for the composition style is its position in the enum's declaration.
        // Inserting or reordering constants in EmMtVmpStyle therefore changes which style a given
        // number selects.
        gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonDeserializer<EmMtVmpStyle>() {
            public EmMtVmpStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtVmpStyle.values().length) {
                        return EmMtVmpStyle.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        // Decodes the value for emCascadeMode; a JSON 0 selects the first declared constant.
        gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonDeserializer<EmRestCascadeMode>() {
            public EmRestCascadeMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmRestCascadeMode.values().length) {
                        return EmRestCascadeMode.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        // Feeds emMixMode. A missing emMixMode key never reaches this adapter; Gson leaves the
        // field at its default null.
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonDeserializer<EmMtMixType>() {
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
        // Decodes emDualMode by index like the others. The numbering must match the order that
        // createSerializationGsonBuilder relies on when it writes ordinal().
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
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
        // A JSON true or a quoted word fails getAsInt and yields null. A quoted numeral such as
        // "1" is still accepted, because getAsInt parses the string.
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonDeserializer<EmVideoQuality>() {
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
        // json.getAsInt() is evaluated twice, once for the bound check and once for the index;
        // both give the same number for a given element.
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {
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
        // Decodes emMeetingType, which is a separate field from emMeetingSafe; emMeetingSafe uses
        // EmMtOpenMode and is handled further down.
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {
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

        // EmAacChnlNum is not the type of any field declared in this class. Registering it lets
        // Gson decode it wherever it occurs inside nested objects of the graph.
        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>() {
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
        // Ordinal decoding for EmAudFormat, used wherever that type occurs in a nested object.
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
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
        // Resolution is matched by its value field, not its position, so its numbering may have
        // gaps. If a constant has value 5 at position 2, a JSON 5 selects it while a JSON 2 does
        // not. A number that matches no constant finishes the loop and returns null.
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
            public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // The loop returns the first constant whose value matches. getAsInt is
                    // re-evaluated for each constant, and a non-numeric element throws on the
                    // first comparison and ends in null.
                    for (EmMtResolution type : EmMtResolution.values()) {
                        if (type.value == json.getAsInt()) {
                            return type;
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        // Decodes emMeetingSafe by ordinal; a number past the last constant gives null.
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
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
        // Decodes emEncryptedType by ordinal; achEncryptedKey is a plain string and passes through
        // Gson without an adapter.
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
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
        // Ordinal decoding for EmMtClarity, which is not the type of any field declared here, so
        // it only takes effect in nested objects.
        gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonDeserializer<EmMtClarity>() {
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
        // Ordinal decoding for EmVidFormat wherever it occurs in nested objects.
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {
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
        // Like EmMtResolution, the profile is matched on its value field. If two constants shared
        // a value, the number would resolve to the one declared first.
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonDeserializer<EmH264Profile>() {
            public EmH264Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    for (EmH264Profile type : EmH264Profile.values()) {
                        if (type.value == json.getAsInt()) {
                            return type;
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });

        // Ordinal decoding for EmMtAddrType, the last adapter registered on this builder.
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {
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
        return gsonBuilder;
    }

    /**
     * Mirror of the deserializer set. Each enum is written as a JsonPrimitive number: its ordinal,
     * except EmMtResolution and EmH264Profile, which write their value field. This matches the
     * lookup each deserializer performs.
     */
    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonSerializer<EmMtVMPMmbType>() {
            public JsonElement serialize(EmMtVMPMmbType aliasType, Type typeOfSrc, JsonSerializationContext context) {
                // Example: the third declared EmMtVMPMmbType constant is written as 2, and
                // createDeserializerGsonBuilder reads 2 back as values()[2].
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonSerializer<EmMtVmpStyle>() {
            public JsonElement serialize(EmMtVmpStyle aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonSerializer<EmRestCascadeMode>() {
            public JsonElement serialize(EmRestCascadeMode aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>() {
            public JsonElement serialize(EmMtMixType aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {
            public JsonElement serialize(EmMtDualMode aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonSerializer<EmVideoQuality>() {
            public JsonElement serialize(EmVideoQuality aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {
            public JsonElement serialize(EmClosedMeeting aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {
            public JsonElement serialize(EmMeetingSafeType aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        // EmMtAddrType sits here rather than last. Each adapter matches only its own exact type,
        // so the order of registration among these distinct types has no effect.
        gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {
            public JsonElement serialize(EmMtAddrType aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });

        gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>() {
            public JsonElement serialize(EmAacChnlNum state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
            public JsonElement serialize(EmAudFormat state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        // Writes state.value rather than the ordinal, so the number sent is the resolution's own
        // code, which the value-matching loop in the deserializer finds again.
        gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
            public JsonElement serialize(EmMtResolution state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.value);
            }
        });
        // Ordinal encoding: reordering EmMtOpenMode constants changes the number written for an
        // unchanged emMeetingSafe.
        gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {
            public JsonElement serialize(EmMtOpenMode state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {
            public JsonElement serialize(EmEncryptArithmetic state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonSerializer<EmMtClarity>() {
            public JsonElement serialize(EmMtClarity state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {
            public JsonElement serialize(EmVidFormat state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>() {
            public JsonElement serialize(EmH264Profile state, Type typeOfSrc, JsonSerializationContext context) {
                // Uses the same value-based encoding as resolution. Changing a constant's value
                // changes the number written, while reordering EmH264Profile constants has no
                // effect on the output.
                return new JsonPrimitive(state.value);
            }
        });

        return gsonBuilder;
    }

    /**
     * Builds a fresh Gson on each call and serializes this object with all its nested members and
     * lists. By default Gson omits null fields, so unset enums and sub-objects do not appear in
     * the output.
     */
    @Override
    public String toJson() {
        GsonBuilder gsonBuilder = createSerializationGsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    /**
     * Ignores the state of the instance it is called on and returns a new TMtCreateConfParamApi
     * parsed from the string. Enum fields holding unmappable numbers come back null rather than
     * failing the parse.
     */
    @Override
    public TMtCreateConfParamApi fromJson(String gson) {
        GsonBuilder gsonBuilder = createDeserializerGsonBuilder();
        Gson _gson = gsonBuilder.create();
        // Gson returns null for a null or empty input string, and throws JsonSyntaxException for
        // malformed JSON, which this method passes on to the caller.
        return _gson.fromJson(gson, TMtCreateConfParamApi.class);
    }
}
