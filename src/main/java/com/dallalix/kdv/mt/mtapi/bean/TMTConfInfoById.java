/*
 * Carries one conference's details and converts them to and from JSON with Gson. Two static
 * builders define how the conference enums appear on the wire. EmMtResolution and EmH264Profile
 * are written and read through their value field, and the other sixteen enums travel as their
 * ordinal index. The deserializer answers null for any number it cannot map, so the rest of the
 * parse still completes. toJson and fromJson each build a fresh Gson from these builders on every
 * call, so no Gson instance or other state is shared between calls. Serializer and deserializer
 * use the same mapping per enum, so what toJson writes reads back to the same constants, unless
 * two constants of a value-mapped enum share a value.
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

/**
 * Public fields map one to one onto JSON keys of the same name, so renaming a field changes the
 * JSON format.
 */
public class TMTConfInfoById extends TMtApi {

	/** 会议ID */
	public int dwId;
	/**
	 * dwStatus and dwIsVideo are plain ints, so Gson stores whatever number the JSON holds as is,
	 * with no range check or enum mapping.
	 */
	public int dwStatus;
	public int dwIsVideo;
	/**
	 * String fields stay null when their key is absent from the JSON.
	 */
	public String achSubject;
	public String achStartTime;
	public String achEndTime;
	public String achOrganizerMoid;
	public String achOrganizer;
	public String achOrganizerMail;
	public String achPhone;
	public String achMobile;
	public String achBrief;
	public TMTConfInfoRooms tMTConfInfoRooms;
	/**
	 * Gson applies the registered enum adapters at any depth, so any field of one of those enum
	 * types inside this nested object is mapped by them too.
	 */
	public TMTVideoConferenceInfo tMTVideoConfInfo;

	@Override
	public String toString()
	{
		// Builds a one-line dump by string concatenation; null fields print as null, and the two
		// nested objects print through their own toString.
		return "TMTConfInfoById [dwId=" + dwId + ", dwStatus=" + dwStatus + ", dwIsVideo=" + dwIsVideo + ", achSubject=" + achSubject + ", achStartTime=" + achStartTime
				+ ", achEndTime=" + achEndTime + ", achOrganizerMoid=" + achOrganizerMoid + ", achOrganizer=" + achOrganizer + ", achOrganizerMail=" + achOrganizerMail
				+ ", achPhone=" + achPhone + ", achMobile=" + achMobile + ", achBrief=" + achBrief + ", tMTConfInfoRooms=" + tMTConfInfoRooms + ", tMTVideoConfInfo=" + tMTVideoConfInfo
				+ "]";
	}

	/**
	 * Returns a builder rather than a Gson, so a caller can add further settings before create();
	 * every call makes new anonymous adapter instances.
	 */
	public static GsonBuilder createDeserializerGsonBuilder()
	{
		GsonBuilder gsonBuilder = new GsonBuilder();

		// Looks a constant up by its value field rather than its position. A linear scan over
		// values() returns the first constant whose value equals the number, so if two constants
		// share a value the earlier-declared one wins. A number that matches none falls through to
		// null.
		gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonDeserializer<EmMtResolution>() {

			@Override
			public EmMtResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					EmMtResolution[] arr = EmMtResolution.values();
					for (EmMtResolution resolution : arr)
					{
						// getAsInt is evaluated again for each constant; a non-numeric element
						// makes the first call throw, and the empty catch turns that into null.
						if (resolution.value == json.getAsInt())
						{
							return resolution;
						}
					}
				}
				catch (Exception e)
				{
				}

				// Null here leaves the field null in the parsed object instead of aborting the
				// whole fromJson call.
				return null;
			}

		});

		// Uses the same value-field lookup as the resolution adapter and pairs with the
		// value-based serializer further down.
		gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonDeserializer<EmH264Profile>() {

			@Override
			public EmH264Profile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					EmH264Profile[] arr = EmH264Profile.values();
					for (EmH264Profile profile : arr)
					{
						if (profile.value == json.getAsInt())
						{
							return profile;
						}
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});

		// From here on the number is taken as an ordinal: for example 2 returns values()[2], the
		// third declared constant, so inserting or reordering constants in the enum shifts what
		// stored numbers mean.
		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {

			@Override
			public EmVidFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					// Only the upper bound is tested. A negative number such as -1 passes this
					// check, then the array access throws ArrayIndexOutOfBoundsException, which
					// the catch turns into null. A number equal to or above the constant count
					// skips the branch and also yields null.
					if (json.getAsInt() < EmVidFormat.values().length)
					{
						// A JsonPrimitive string such as "1" is parsed by getAsInt the same as the
						// number 1, so quoted numbers map too.
						return EmVidFormat.values()[json.getAsInt()];
					}
				}
				catch (Exception e)
				{
				}
				return null;
			}
		});

		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {

			@Override
			public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmAudFormat.values().length)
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

		gsonBuilder.registerTypeAdapter(EmAacChnlNum.class, new JsonDeserializer<EmAacChnlNum>() {

			@Override
			public EmAacChnlNum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmAacChnlNum.values().length)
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

		gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {

			@Override
			public EmMtAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMtAddrType.values().length)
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

		// EmMeetingSafeType and EmClosedMeeting come from the mtapi constant package, unlike the
		// truetouch enums around them, yet follow the same ordinal rule.
		gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonDeserializer<EmMeetingSafeType>() {

			@Override
			public EmMeetingSafeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMeetingSafeType.values().length)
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

		gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonDeserializer<EmMtOpenMode>() {

			@Override
			public EmMtOpenMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMtOpenMode.values().length)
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

		gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonDeserializer<EmEncryptArithmetic>() {

			@Override
			public EmEncryptArithmetic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmEncryptArithmetic.values().length)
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

		gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonDeserializer<EmMtDualMode>() {

			@Override
			public EmMtDualMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMtDualMode.values().length)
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

		gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonDeserializer<EmClosedMeeting>() {

			@Override
			public EmClosedMeeting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmClosedMeeting.values().length)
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

		gsonBuilder.registerTypeAdapter(EmCallDuration.class, new JsonDeserializer<EmCallDuration>() {

			@Override
			public EmCallDuration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmCallDuration.values().length)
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

		gsonBuilder.registerTypeAdapter(EmDesktopShareLimit.class, new JsonDeserializer<EmDesktopShareLimit>() {

			@Override
			public EmDesktopShareLimit deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmDesktopShareLimit.values().length)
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

		gsonBuilder.registerTypeAdapter(EmVMeetingMode.class, new JsonDeserializer<EmVMeetingMode>() {

			@Override
			public EmVMeetingMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmVMeetingMode.values().length)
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

		gsonBuilder.registerTypeAdapter(EmVMeetingVideoModel.class, new JsonDeserializer<EmVMeetingVideoModel>() {

			@Override
			public EmVMeetingVideoModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmVMeetingVideoModel.values().length)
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

		gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonDeserializer<EmMtMixType>() {

			@Override
			public EmMtMixType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMtMixType.values().length)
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

		gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonDeserializer<EmMtVmpStyle>() {

			@Override
			public EmMtVmpStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMtVmpStyle.values().length)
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

		// This is the last of eighteen registrations. An enum type missing from this list falls
		// back to Gson's default enum handling, which expects the constant's name rather than a
		// number.
		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonDeserializer<EmMtVMPMmbType>() {

			@Override
			public EmMtVMPMmbType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				try
				{
					if (json.getAsInt() < EmMtVMPMmbType.values().length)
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
		// Returned without create(); toJson and fromJson call create() themselves.
		return gsonBuilder;
	}

	/**
	 * Mirrors the deserializer: the two value-mapped enums are written as their value field, the
	 * rest as their ordinal, each as a JSON number.
	 */
	public static GsonBuilder createSerializationGsonBuilder()
	{
		GsonBuilder gsonBuilder = new GsonBuilder();

		gsonBuilder.registerTypeAdapter(EmMtResolution.class, new JsonSerializer<EmMtResolution>() {

			@Override
			public JsonElement serialize(EmMtResolution reason, Type typeOfSrc, JsonSerializationContext context)
			{
				// Writes reason.value, the field the matching deserializer compares against, so a
				// written resolution is found again by the value scan.
				return new JsonPrimitive(reason.value);
			}
		});

		gsonBuilder.registerTypeAdapter(EmH264Profile.class, new JsonSerializer<EmH264Profile>() {

			@Override
			public JsonElement serialize(EmH264Profile reason, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(reason.value);
			}
		});

		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {

			@Override
			public JsonElement serialize(EmVidFormat state, Type typeOfSrc, JsonSerializationContext context)
			{
				// ordinal() pairs with values()[n] in the deserializer; for example the third
				// declared constant is written as 2 and read back from index 2.
				return new JsonPrimitive(state.ordinal());
			}
		});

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

		gsonBuilder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {

			@Override
			public JsonElement serialize(EmMtAddrType state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmMeetingSafeType.class, new JsonSerializer<EmMeetingSafeType>() {

			@Override
			public JsonElement serialize(EmMeetingSafeType state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmMtOpenMode.class, new JsonSerializer<EmMtOpenMode>() {

			@Override
			public JsonElement serialize(EmMtOpenMode state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmEncryptArithmetic.class, new JsonSerializer<EmEncryptArithmetic>() {

			@Override
			public JsonElement serialize(EmEncryptArithmetic state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmMtDualMode.class, new JsonSerializer<EmMtDualMode>() {

			@Override
			public JsonElement serialize(EmMtDualMode state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmClosedMeeting.class, new JsonSerializer<EmClosedMeeting>() {

			@Override
			public JsonElement serialize(EmClosedMeeting state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmCallDuration.class, new JsonSerializer<EmCallDuration>() {

			@Override
			public JsonElement serialize(EmCallDuration state, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(state.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmDesktopShareLimit.class, new JsonSerializer<EmDesktopShareLimit>() {

			@Override
			public JsonElement serialize(EmDesktopShareLimit protocol, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(protocol.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmVMeetingMode.class, new JsonSerializer<EmVMeetingMode>() {

			@Override
			public JsonElement serialize(EmVMeetingMode reason, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(reason.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmVMeetingVideoModel.class, new JsonSerializer<EmVMeetingVideoModel>() {

			@Override
			public JsonElement serialize(EmVMeetingVideoModel model, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmMtMixType.class, new JsonSerializer<EmMtMixType>() {

			@Override
			public JsonElement serialize(EmMtMixType model, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmMtVmpStyle.class, new JsonSerializer<EmMtVmpStyle>() {

			@Override
			public JsonElement serialize(EmMtVmpStyle model, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});

		gsonBuilder.registerTypeAdapter(EmMtVMPMmbType.class, new JsonSerializer<EmMtVMPMmbType>() {

			@Override
			public JsonElement serialize(EmMtVMPMmbType model, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(model.ordinal());
			}
		});
		// Covers the same eighteen enum types as the deserializer builder, so every enum written
		// here has a matching reader.
		return gsonBuilder;
	}

	@Override
	public String toJson()
	{
		// Creates a new Gson and re-registers all adapters on every call, so converting many
		// objects repeats this setup each time.
		return createSerializationGsonBuilder().create().toJson(this);
	}

	@Override
	public TMTConfInfoById fromJson(String gson)
	{
		// Returns a new object parsed from the string; the receiver's own fields are neither read
		// nor changed, so callers must use the return value. A null string gives null.
		return createDeserializerGsonBuilder().create().fromJson(gson, TMTConfInfoById.class);
	}
}
