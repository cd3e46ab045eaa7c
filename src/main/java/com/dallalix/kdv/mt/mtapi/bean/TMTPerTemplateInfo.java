/*
 * Describes a full conference template in public fields and converts it to and from JSON through
 * Gson. toJson and fromJson each build a new Gson from one of two static builders. Both builders
 * register adapters for the same seventeen enum types, so every enum field declared here, and any
 * of those enums inside nested objects, is written as an integer rather than as a constant name.
 * Most of these adapters use the ordinal, while EmMtResolution and EmH264Profile use their value
 * field. When reading, a number that matches no constant, or a value that is not a number, becomes
 * null instead of raising an exception.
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
 * 创建会议模板 Ntf to Native
 * 	
 */
public class TMTPerTemplateInfo extends TMtApi{
	/**
	 * 模板ID
	 */
	public int 								dwTemplateid;
	/**
	 * 会议名称
	 */
	public String                            achName;

	/**
	 * 会议密码		
	 */
	public String                            achPassword;

	/**
	 * 会议主席
	 */
	public TMTCreateConfMember               tAdmin;

	/**
	 * 演讲者
	 */
	public TMTCreateConfMember               tSpeaker;

	/**
	 * 与会者列表
	 */
	public List<TMTCreateConfMember>         atMembers;
	/**
	 * Member count kept beside atMembers. Nothing in this class works out one from the other, so
	 * code that changes the list must update the count too, and Gson writes both exactly as they
	 * were set.
	 */
	public int                               dwMemberCount;

	/**
	 * 追呼列表
	 */
	public List<TMTCreateConfMember>         atCallChaseList;
	/**
	 * Count for atCallChaseList, under the same rule: it is serialized as stored and never
	 * recomputed from the list size.
	 */
	public int                               dwCallChaseMemberCount;

	/**
	 * VIP列表
	 */
	public List<TMTCreateConfMember>         atVipList;
	/**
	 * Count for atVipList; set it together with the list, since neither value is checked against
	 * the other.
	 */
	public int                               dwVipCount;

	/**
	 * 会议码率
	 */
	public int                               dwBitrate;

	/**
	 * 视频质量
	 */
	public EmVideoQuality         			 emVideoQuality;

	/**
	 * 会议时长
	 */
	public int                               dwDuration;

	/**
	 * 级联模式
	 */
	public EmRestCascadeMode                  emCascadeMode;

	/**
	 * 是否级联上传
	 */
	public boolean                               bCascadeUpload;

	/**
	 * 是否级联回传
	 */
	public boolean                               bCascadeReturn;

	/**
	 * 级联回传参数
	 */
	public int                               dwCascadeReturnPara;

	/**
	 * 画面合成配置信息
	 */
	public TMTCreateConfVmp                  tVmp;

	/**
	 * 混音信息
	 */
	public TMTGetMixInfo                     tMixInfo;

	/**
	 * 组播参数
	 */
	public TMTCreateConfMultiCast            tMultiCast;

	/**
	 * 轮询参数
	 */
	public TMTCreateConfPoll                 tPoll;

	/**
	 * 卫星参数
	 */
	public TMTCreateConfSatellite            tSatellite;

	/**
	 * 会议录像
	 */
	public TMTCreateRecordRecord             tRecord;

	/**
	 * 语音激励
	 */
	public boolean                               bVoiceInspireEnable;

	/**
	 * 语音激励时间
	 */
	public int                               dwVoiceInspireTime;

	/**
	 * 呼叫间隔时间
	 */
	public int                               dwCallInterval;

	/**
	 * 呼叫次数
	 */
	public int                               dwCallTimes;

	/**
	 * 加密密钥
	 */
	public String                            achEncryptedKey;

	/**
	 * 加密类型
	 */
	public EmEncryptArithmetic                      emEncryptedType;

	/**
	 * 会议开放模式
	 */
	public EmMtOpenMode                      emMeetingSafe;

	/**
	 * 双流模式
	 */
	public EmMtDualMode                    emDualMode;

	/**
	 * 会议类型
	 */
	public EmMeetingSafeType                 emMeetingType;

	/**
	 * 是否公开会议
	 */
	public boolean                               bPublicMeeting;

	/**
	 * 音频、视频、双流格式数目及列表
	 */
	public int                              dwAudioCount;
	/**
	 * Paired with dwAudioCount above: with three entries here, a consistent template carries
	 * dwAudioCount = 3, and only the caller keeps them in step.
	 */
	public List<TMTAudioFormatList> 		   atAudioFormatList;
	/**
	 * The video count and list, and below them the dual-stream count and list, follow the same
	 * pattern of a count beside its list.
	 */
	public int                              dwVideoCount;
	public List<TMTVideoFormatList> 		   atVideoFormatList;
	public int                              dwDualCount;
	public List<TMTDualFormatList> 	   		   atDualFormatList;

	/**
	 * 会议规模		
	 */
	public int                               dwMeetingScale;

	/**
	 * 封锁会议		
	 */
	public EmClosedMeeting                   emClosedMeeting;

	/**
	 * 是否初始化静音		
	 */
	public boolean                               bInitMute;

	/**
	 * 单通道重组
	 */
	public int								dwOneReforming;

	/**
	 * 是否追呼
	 */
	public boolean							bCallChase;

		/**
	 * 预设号码	
	 */
	public String							achPresetedNumber;

	
	
	/**
	 * Serializes this object with createSerializationGsonBuilder, so its enum fields come out as
	 * integers that createDeserializerGsonBuilder maps back to the same constants.
	 */
	@Override
	public String toJson() {	
		// A new builder and Gson are made on every call and nothing is cached, so each call pays
		// for registering all seventeen adapters again.
		return createSerializationGsonBuilder().create().toJson(this);
	}

	/**
	 * Parses data into a new TMTPerTemplateInfo and returns it; the receiver's own fields are not
	 * touched, so callers must use the return value.
	 */
	@Override
	public TMTPerTemplateInfo fromJson(String data) {	
		// An enum number that fits no constant becomes a null field rather than a failure, but
		// malformed JSON elsewhere still makes Gson throw.
		return createDeserializerGsonBuilder().create().fromJson(data, TMTPerTemplateInfo.class);
	}

	/**
	 * Returns a builder whose adapters write each covered enum as an integer JsonPrimitive. The
	 * builder is returned before create(), so a caller can add further settings first. Every type
	 * registered here must be decoded in createDeserializerGsonBuilder by the same rule, ordinal
	 * or value, or a round trip returns a different constant.
	 */
	public static GsonBuilder createSerializationGsonBuilder() {
		// A fresh builder on each call keeps one caller's extra registrations from leaking into
		// another's.
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Ordinal encoding: the first declared constant is written as 0, the second as 1, and so
		// on, so reordering or inserting constants in EmMtVMPMmbType changes the numbers already
		// stored or exchanged.
		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonSerializer<EmMtVMPMmbType>() {
			@Override
			public JsonElement serialize(EmMtVMPMmbType aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		// Every ordinal-based adapter below follows the same pattern and shares this dependence on
		// declaration order.
		gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonSerializer<EmMtVmpStyle>() {
			@Override
			public JsonElement serialize(EmMtVmpStyle aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		// EmRestCascadeMode is the type of emCascadeMode in this class.
		gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonSerializer<EmRestCascadeMode>() {
			@Override
			public JsonElement serialize(EmRestCascadeMode aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>() {
			@Override
			public JsonElement serialize(EmMtMixType aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		// Covers emDualMode here; the same adapter applies wherever EmMtDualMode appears in nested
		// objects.
		gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {
			@Override
			public JsonElement serialize(EmMtDualMode aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonSerializer<EmVideoQuality>() {
			@Override
			public JsonElement serialize(EmVideoQuality aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {
			@Override
			public JsonElement serialize(EmClosedMeeting aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		// EmMeetingSafeType backs emMeetingType, while emMeetingSafe uses EmMtOpenMode, registered
		// further down; each is encoded by its type, not by the field name.
		gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {
			@Override
			public JsonElement serialize(EmMeetingSafeType aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
				
		gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {
			@Override
			public JsonElement serialize(EmMtAddrType aliasType, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		
		// The parameter is named state here, but the encoding is still the ordinal.
		gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>() {
			@Override
			public JsonElement serialize(EmAacChnlNum state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		
		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
			@Override
			public JsonElement serialize(EmAudFormat state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		// Unlike the ordinal adapters, this one writes the constant's value field, so a resolution
		// keeps its number even if the constants are reordered.
		gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {
			@Override
			public JsonElement serialize(EmMtResolution state, Type typeOfSrc, JsonSerializationContext context)
			{
				// For instance, a constant declared first but carrying value 5 is written as 5,
				// not 0.
				return new JsonPrimitive(state.value);
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {
			@Override
			public JsonElement serialize(EmMtOpenMode state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		// Covers emEncryptedType; achEncryptedKey is a plain String and needs no adapter.
		gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {
			@Override
			public JsonElement serialize(EmEncryptArithmetic state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonSerializer<EmMtClarity>() {
			@Override
			public JsonElement serialize(EmMtClarity state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {
			@Override
			public JsonElement serialize(EmVidFormat state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		// The second value-based adapter; it must stay paired with the value scan in the
		// deserializer, or profiles come back as different constants.
		gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>() {
			@Override
			public JsonElement serialize(EmH264Profile state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.value);
			}
		});
		
		return gsonBuilder;
	}
	/**
	 * Returns a builder whose adapters turn integers back into the same seventeen enum types. Each
	 * adapter starts from null and replaces it only on a successful match, and it swallows every
	 * exception inside its body, so bad input yields a null field rather than a failed parse.
	 */
	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonDeserializer<EmMtVMPMmbType>() {
			@Override
			public EmMtVMPMmbType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				// Stays null unless the lookup below succeeds.
				EmMtVMPMmbType aliasType = null;
				try {
					// Only the upper bound is checked. With three constants, 2 maps to the third
					// and 3 gives null. -1 passes this test, makes the array index throw and is
					// caught, so it also ends as null. An element that is not a number makes
					// getAsInt throw and ends the same way.
					if (json.getAsInt() < EmMtVMPMmbType.values().length)
						aliasType = EmMtVMPMmbType.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				// Returning null leaves the target field null, so a caller cannot tell an invalid
				// number from a missing one.
				return aliasType;
			}
		});
		// The remaining ordinal adapters repeat this same bounds check and catch.
		gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonDeserializer<EmMtVmpStyle>() {
			@Override
			public EmMtVmpStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtVmpStyle aliasType = null;
				try {
					if (json.getAsInt() < EmMtVmpStyle.values().length)
						aliasType = EmMtVmpStyle.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmRestCascadeMode.class, new JsonDeserializer<EmRestCascadeMode>() {
			@Override
			public EmRestCascadeMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmRestCascadeMode aliasType = null;
				try {
					if (json.getAsInt() < EmRestCascadeMode.values().length)
						aliasType = EmRestCascadeMode.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonDeserializer<EmMtMixType>() {
			@Override
			public EmMtMixType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtMixType aliasType = null;
				try {
					if (json.getAsInt() < EmMtMixType.values().length)
						aliasType = EmMtMixType.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {
			@Override
			public EmMtDualMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtDualMode aliasType = null;
				try {
					if (json.getAsInt() < EmMtDualMode.values().length)
						aliasType = EmMtDualMode.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVideoQuality.class, new JsonDeserializer<EmVideoQuality>() {
			@Override
			public EmVideoQuality deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmVideoQuality aliasType = null;
				try {
					if (json.getAsInt() < EmVideoQuality.values().length)
						aliasType = EmVideoQuality.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		// Each values() call returns a new array copy, so every lookup allocates twice; the result
		// is the same either way.
		gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {
			@Override
			public EmClosedMeeting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmClosedMeeting aliasType = null;
				try {
					if (json.getAsInt() < EmClosedMeeting.values().length)
						aliasType = EmClosedMeeting.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {
			@Override
			public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMeetingSafeType aliasType = null;
				try {
					if (json.getAsInt() < EmMeetingSafeType.values().length)
						aliasType = EmMeetingSafeType.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>() {
			@Override
			public EmAacChnlNum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmAacChnlNum aliasType = null;
				try {
					if (json.getAsInt() < EmAacChnlNum.values().length)
						aliasType = EmAacChnlNum.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
			@Override
			public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmAudFormat aliasType = null;
				try {
					if (json.getAsInt() < EmAudFormat.values().length)
						aliasType = EmAudFormat.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		// Resolutions are matched by value, mirroring the serializer: the loop compares each
		// constant's value with the JSON number and keeps the first match.
		gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {
			@Override
			public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtResolution aliasType = null;
				try {
					// If two constants shared a value, the one declared first would win; with no
					// match, the result stays null.
					for (EmMtResolution resolution : EmMtResolution.values()) {
						// getAsInt runs on every pass; for an element that is not a number, the
						// first call throws, the catch ends the loop and null is returned.
						if (resolution.value == json.getAsInt()) {
							aliasType = resolution;
							break;
						}
					}
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		// EmMtOpenMode backs emMeetingSafe and is decoded by ordinal.
		gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {
			@Override
			public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtOpenMode aliasType = null;
				try {
					if (json.getAsInt() < EmMtOpenMode.values().length)
						aliasType = EmMtOpenMode.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {
			@Override
			public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmEncryptArithmetic aliasType = null;
				try {
					if (json.getAsInt() < EmEncryptArithmetic.values().length)
						aliasType = EmEncryptArithmetic.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtClarity.class, new JsonDeserializer<EmMtClarity>() {
			@Override
			public EmMtClarity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtClarity aliasType = null;
				try {
					if (json.getAsInt() < EmMtClarity.values().length)
						aliasType = EmMtClarity.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {
			@Override
			public EmVidFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmVidFormat aliasType = null;
				try {
					if (json.getAsInt() < EmVidFormat.values().length)
						aliasType = EmVidFormat.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		// The same value scan as for resolutions, which keeps EmH264Profile in step with its
		// serializer.
		gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonDeserializer<EmH264Profile>() {
			@Override
			public EmH264Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmH264Profile aliasType = null;
				try {
					for (EmH264Profile profile : EmH264Profile.values()) {
						if (profile.value == json.getAsInt()) {
							aliasType = profile;
							break;
						}
					}
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
		
		// Registered last here but ninth in the serializer; the order does not matter because Gson
		// looks adapters up by type.
		gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {
			@Override
			public EmMtAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtAddrType aliasType = null;
				try {
					if (json.getAsInt() < EmMtAddrType.values().length)
						aliasType = EmMtAddrType.values()[json.getAsInt()];
				} catch (Exception e) {
				}

				return aliasType;
			}
		});
				
		// Returned before create(), like the serialization builder, so callers may add their own
		// options first.
		return gsonBuilder;
	}
	
	
}
