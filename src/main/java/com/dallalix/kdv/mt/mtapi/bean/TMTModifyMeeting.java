/*
 * Holds the fields of a request to change an existing meeting, and turns that object to and from
 * JSON with Gson. Two static factories build GsonBuilders that register matching serializers and
 * deserializers for the same eighteen enum types. Two of them, resolution and H.264 profile, are
 * written as their value field. All the others are written as their ordinal. toJson and fromJson
 * build a new Gson from these factories on every call, so nothing is cached or shared between
 * calls. Gson's default field naming is kept, so each JSON key equals the Java field name.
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
import com.dallalix.truetouch.meeting.constant.EmVMeetingMode;
import com.dallalix.truetouch.meeting.constant.EmVMeetingVideoModel;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmCallDuration;
import com.dallalix.truetouch.vconf.constant.EmDesktopShareLimit;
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
import java.util.Arrays;

/**
 * All fields are public and non-transient, so Gson reads and writes every one of them under its
 * exact Java name. Renaming a field changes the JSON key and breaks any peer that uses the old
 * name.
 */
public class TMTModifyMeeting extends TMtApi
{
	/**
	 * 会议号
	 */
	public int dwMeetingId;

	/**
	 * 会议主题
	 */
	public String achSubject;

	/**
	 * 会议开始日期
	 */
	public String achDay;

	/**
	 * 开始时间:08,00
	 */
	public String achStartShortTime;

	/**
	 * 结束时间:08,00
	 */
	public String achEndShortTime;

	/**
	 * 会议保持和室
	 */
	public int[] adwRooms;

	/**
	 * 固话:voicemeeting
	 */
	public String achPhone;

	/**
	 * 手机:voicemeeting
	 */
	public String achMobile;

	/**
	 * 参加人数
	 */
	public int dwParticipantCnt;

	/**
	 * 参与人
	 */
	public String[] achParticipants;

	/**
	 * 会议描述
	 */
	public String achBrief;

	/**
	 * 会议类型0voicemeeting 1videomeeting
	 */
	public int dwIsVideoMeeting;

	/**
	 * 是否到时自动呼叫会议(到时,不等于会议开始) (0 为不自动呼叫)
	 */
	public int dwIsAutoCall;

	/**
	 * 模板ID voicemeeting 1videomeeting
	 */
	public String achTemplateId;

	/**
	 * 虚拟会议室id
	 */
	public int dwVroomId;

	/**
	 * 发布类型 normal mt
	 */
	public int dwNotifyType;

	/**
	 * 会议key(多点)
	 */
	public String achMeetingFormKey;

	/**
	 * 是否发送短信(bool)
	 */
	public boolean bIsSendSMS;

	/**
	 * 会议扩展
	 */
	public TVMeetingParam tVMeetingParam;
	
	/** create deserializer gson */
	public static GsonBuilder createDeserializerGsonBuilder()
	{
		// A new builder is created on each call, so a caller may add further settings to the
		// returned builder before calling create() without affecting other callers.
		GsonBuilder gsonBuilder = new GsonBuilder();

		// EmMtResolution is matched by its value field, not by its position. The code scans the
		// constants in declaration order and returns the first whose value equals the JSON
		// integer. For example, JSON 5 maps to the first constant whose value is 5. A number that
		// no constant carries gives null.
		gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>()
		{
			@Override
			public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				// getAsInt throws on input such as a non-numeric string, an array or an object.
				// The empty catch turns that failure into a null field, so a bad enum entry does
				// not abort parsing of the whole request.
				try
				{
					EmMtResolution[] arr = EmMtResolution.values();
					for(EmMtResolution e : arr)
					{
						// getAsInt is evaluated again for each constant. Because the scan returns
						// on the first hit, two constants with the same value always resolve to
						// the one declared earlier.
						if(e.value == json.getAsInt())
						{
							return e;
						}
					}
					
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		// Uses the same value-field lookup as the resolution adapter, so the JSON number must
		// equal an EmH264Profile value, not its index.
		gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonDeserializer<EmH264Profile>()
		{
			@Override
			public EmH264Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					EmH264Profile[] arr = EmH264Profile.values();
					for(EmH264Profile e : arr)
					{
						if(e.value == json.getAsInt())
						{
							return e;
						}
					}
					
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		// From here on, each deserializer treats the JSON integer as an index into values(). For
		// example, with four constants, 2 gives the third constant and 4 fails the check and gives
		// null. An input of -1 passes the check, but indexing with it throws, and the catch then
		// returns null.
		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>()
		{
			@Override
			public EmVidFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmVidFormat.values().length)
					{
						return EmVidFormat.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		// Uses the same ordinal rule as the video format adapter: an index from 0 to length-1
		// selects the constant, and anything else, including non-numbers, yields null.
		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>()
		{
			@Override
			public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmAudFormat.values().length)
					{
						return EmAudFormat.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>()
		{
			@Override
			public EmAacChnlNum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmAacChnlNum.values().length)
					{
						return EmAacChnlNum.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>()
		{
			@Override
			public EmMtAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMtAddrType.values().length)
					{
						return EmMtAddrType.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>()
		{
			@Override
			public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMeetingSafeType.values().length)
					{
						return EmMeetingSafeType.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>()
		{
			@Override
			public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMtOpenMode.values().length)
					{
						return EmMtOpenMode.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>()
		{
			@Override
			public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmEncryptArithmetic.values().length)
					{
						return EmEncryptArithmetic.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>()
		{
			@Override
			public EmMtDualMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMtDualMode.values().length)
					{
						return EmMtDualMode.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		// EmClosedMeeting uses the ordinal lookup as well. Whatever sends this field must count
		// constants from zero in EmClosedMeeting's declaration order.
		gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>()
		{
			@Override
			public EmClosedMeeting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmClosedMeeting.values().length)
					{
						return EmClosedMeeting.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmCallDuration.class, new JsonDeserializer<EmCallDuration>()
		{
			@Override
			public EmCallDuration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmCallDuration.values().length)
					{
						return EmCallDuration.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmDesktopShareLimit.class, new JsonDeserializer<EmDesktopShareLimit>()
		{
			@Override
			public EmDesktopShareLimit deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmDesktopShareLimit.values().length)
					{
						return EmDesktopShareLimit.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVMeetingMode.class, new JsonDeserializer<EmVMeetingMode>()
		{
			@Override
			public EmVMeetingMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmVMeetingMode.values().length)
					{
						return EmVMeetingMode.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVMeetingVideoModel.class, new JsonDeserializer<EmVMeetingVideoModel>()
		{
			@Override
			public EmVMeetingVideoModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmVMeetingVideoModel.values().length)
					{
						return EmVMeetingVideoModel.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonDeserializer<EmMtMixType>()
		{
			@Override
			public EmMtMixType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMtMixType.values().length)
					{
						return EmMtMixType.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonDeserializer<EmMtVmpStyle>()
		{
			@Override
			public EmMtVmpStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMtVmpStyle.values().length)
					{
						return EmMtVmpStyle.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonDeserializer<EmMtVMPMmbType>()
		{
			@Override
			public EmMtVMPMmbType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if(json.getAsInt() < EmMtVMPMmbType.values().length)
					{
						return EmMtVMPMmbType.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});

		// The builder is returned without create(), so every registration above applies only to a
		// Gson the caller builds from it.
		return gsonBuilder;

	}

	/** create ser gson */
	public static GsonBuilder createSerializationGsonBuilder()
	{
		// Registers a serializer for each type handled by the deserializer factory, using the same
		// value-or-ordinal choice, so output from toJson can be read back by fromJson.
		GsonBuilder gsonBuilder = new GsonBuilder();

		// Writes the value field, which is the number the matching deserializer searches for, so a
		// resolution survives a round trip even when its value differs from its position.
		gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>()
		{
			@Override
			public JsonElement serialize(EmMtResolution reason, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(reason.value);
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>()
		{
			@Override
			public JsonElement serialize(EmH264Profile reason, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(reason.value);
			}
		});
		
		// Writes the ordinal. Inserting or reordering constants in any ordinal-based enum shifts
		// these numbers, and data stored or sent earlier would then decode to different constants.
		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>()
		{
			@Override
			public JsonElement serialize(EmVidFormat state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		// The order of registration differs from the deserializer factory, but this has no effect
		// because each adapter is bound to its own distinct class.
		gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonSerializer<EmAacChnlNum>()
		{
			@Override
			public JsonElement serialize(EmAacChnlNum state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>()
		{
			@Override
			public JsonElement serialize(EmAudFormat state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>()
		{
			@Override
			public JsonElement serialize(EmMtAddrType state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>()
		{
			@Override
			public JsonElement serialize(EmMeetingSafeType state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>()
		{
			@Override
			public JsonElement serialize(EmMtOpenMode state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>()
		{
			@Override
			public JsonElement serialize(EmEncryptArithmetic state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>()
		{
			@Override
			public JsonElement serialize(EmMtDualMode state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>()
		{
			@Override
			public JsonElement serialize(EmClosedMeeting state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmCallDuration.class, new JsonSerializer<EmCallDuration>()
		{
			@Override
			public JsonElement serialize(EmCallDuration state, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmDesktopShareLimit.class, new JsonSerializer<EmDesktopShareLimit>()
		{
			@Override
			public JsonElement serialize(EmDesktopShareLimit protocol, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(protocol.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVMeetingMode.class, new JsonSerializer<EmVMeetingMode>()
		{
			@Override
			public JsonElement serialize(EmVMeetingMode reason, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(reason.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVMeetingVideoModel.class, new JsonSerializer<EmVMeetingVideoModel>()
		{
			@Override
			public JsonElement serialize(EmVMeetingVideoModel model, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});
		gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>()
		{
			@Override
			public JsonElement serialize(EmMtMixType model, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonSerializer<EmMtVmpStyle>()
		{
			@Override
			public JsonElement serialize(EmMtVmpStyle model, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonSerializer<EmMtVMPMmbType>()
		{
			@Override
			public JsonElement serialize(EmMtVMPMmbType model, Type typeOfT, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});
		
		return gsonBuilder;
	}
	
	/**
	 * Serializes this object with a Gson built from createSerializationGsonBuilder, so enum fields
	 * anywhere in the graph are written as numbers, not as constant names.
	 */
	@Override
	public String toJson()
	{
		return createSerializationGsonBuilder().create().toJson(this);
	}

	/**
	 * The receiver is not read or modified. The result is a new object parsed from the argument,
	 * so callers must use the return value.
	 */
	@Override
	public TMTModifyMeeting fromJson(String gson)
	{
		// The class has no no-arg constructor, so Gson allocates the instance without running a
		// constructor and then fills it from the JSON. Keys absent from the JSON leave fields at
		// Java defaults such as 0, false and null. Malformed JSON makes Gson throw, while
		// unmatched enum numbers only become null fields.
		return createDeserializerGsonBuilder().create().fromJson(gson, TMTModifyMeeting.class);
	}

	/**
	 * Takes every field in declaration order and stores each one without validation. Numeric flags
	 * such as dwIsVideoMeeting and dwIsAutoCall accept any int.
	 */
	public TMTModifyMeeting(int dwMeetingId, String achSubject, String achDay, String achStartShortTime,
			String achEndShortTime, int[] adwRooms, String achPhone, String achMobile, int dwParticipantCnt,
			String[] achParticipants, String achBrief, int dwIsVideoMeeting, int dwIsAutoCall, String achTemplateId,
			int dwVroomId, int dwNotifyType, String achMeetingFormKey, boolean bIsSendSMS, TVMeetingParam tVMeetingParam)
	{
		// Runs TMtApi's no-arg constructor before any field is set.
		super();
		this.dwMeetingId = dwMeetingId;
		this.achSubject = achSubject;
		this.achDay = achDay;
		this.achStartShortTime = achStartShortTime;
		this.achEndShortTime = achEndShortTime;
		// The array is kept by reference and not copied, so later changes the caller makes to it
		// show up in this object and in its JSON.
		this.adwRooms = adwRooms;
		this.achPhone = achPhone;
		this.achMobile = achMobile;
		// The count is stored as given and is not checked against the length of achParticipants,
		// so both must be kept consistent by the caller.
		this.dwParticipantCnt = dwParticipantCnt;
		// Stored by reference, like adwRooms.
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

	@Override
	public String toString()
	{
		// Arrays.toString prints the array contents, or "null" for a null array, instead of an
		// identity hash. tVMeetingParam is printed through its own toString.
		return "TMTModifyMeeting [dwMeetingId=" + dwMeetingId + ", achSubject=" + achSubject + ", achDay=" + achDay
				+ ", achStartShortTime=" + achStartShortTime + ", achEndShortTime=" + achEndShortTime + ", adwRooms="
				+ Arrays.toString(adwRooms) + ", achPhone=" + achPhone + ", achMobile=" + achMobile
				+ ", dwParticipantCnt=" + dwParticipantCnt + ", achParticipants=" + Arrays.toString(achParticipants)
				+ ", achBrief=" + achBrief + ", dwIsVideoMeeting=" + dwIsVideoMeeting + ", dwIsAutoCall="
				+ dwIsAutoCall + ", achTemplateId=" + achTemplateId + ", dwVroomId=" + dwVroomId + ", dwNotifyType="
				+ dwNotifyType + ", achMeetingFormKey=" + achMeetingFormKey + ", bIsSendSMS=" + bIsSendSMS
				+ ", tVMeetingParam=" + tVMeetingParam + "]";
	}

}
