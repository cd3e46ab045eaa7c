/*
 * Represents one meeting summary that is exchanged as JSON. toJson and fromJson each build a fresh
 * Gson from the static builder methods. Those builders register an adapter so the feedback-status
 * enum travels as its ordinal integer rather than its name. Serialization writes ordinal(), and
 * deserialization maps an integer back through values(), giving null for an out-of-range or
 * unreadable value instead of throwing. Plain Gson encodes enums by name, so JSON produced here is
 * read correctly only through the matching deserializer builder.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;

import java.lang.reflect.Type;

/**
 * Describle 	TMTShortMeeting	
 * <b>功能 ：</b>参加多终端会议时候确认是否参加会议的相关字段 <br>
 */
public class TMTShortMeeting extends TMtApi {
	public int nID;
	public String achSubject;
	public String achStartTime;

	public String achEndTime;

	public String achOrganizerMoid;// 主持人moid

	public int nStatus;// enum TMC_MEETING_STATUS     // 会议状态

	public int nIsVideoMeeting;// 1表示视频会议，0为其他类型,默认为1的时候

	/**
	 * This is the only enum field, and the builders below map it to and from its ordinal number,
	 * so reordering the EmParticipatResponse constants changes what each JSON number means.
	 */
	public EmParticipatResponse emFeedbackStatus;
   
	public int nRegularID;                   //周期会议id 信息确定，确定会议是周期会或者单次会

	public TMTRoomIDs tRoomIDs;   // 会议室不确定，默认为“”；多会议室，按逗号隔开。显示时去除末尾逗号。
	@Override
	public String toString() {
		return "TMTShortMeeting [nID=" + nID + ", achSubject=" + achSubject
				+ ", achStartTime=" + achStartTime + ", achEndTime="
				+ achEndTime + ", achOrganizerMoid=" + achOrganizerMoid
				+ ", nStatus=" + nStatus + ", nIsVideoMeeting="
				+ nIsVideoMeeting + ", nFeedbackStatus=" + emFeedbackStatus
				+ ", nRegularID=" + nRegularID + ", tRoomIDs=" + tRoomIDs + "]";
	}

    @Override
    public String toJson() {
        return createSerializationGsonBuilder().create().toJson(this);
    }

    @Override
    public TMTShortMeeting fromJson(String gson) {
        // Returns a newly parsed instance rather than filling this one, so the receiver's own
        // fields are left unchanged.
        return createDeserializerGsonBuilder().create().fromJson(gson, TMTShortMeeting.class);
    }
    
    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmParticipatResponse.class, new JsonSerializer<EmParticipatResponse>() {
            @Override
            public JsonElement serialize(EmParticipatResponse emParticipatResponse, Type type, JsonSerializationContext jsonSerializationContext) {
                return new JsonPrimitive(emParticipatResponse.ordinal());
            }
        });
        return builder;
    }

    public static GsonBuilder createDeserializerGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmParticipatResponse.class, new JsonDeserializer<EmParticipatResponse>() {
            @Override
            public EmParticipatResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
                try {
                    // A number at or above the constant count yields null. A negative number such
                    // as -1 passes this check, but the array lookup then throws, and the catch
                    // turns that into null; non-numeric JSON is also caught and becomes null.
                    if(jsonElement.getAsInt() < EmParticipatResponse.values().length){
                        return EmParticipatResponse.values()[jsonElement.getAsInt()];
                    }else{
                        return null;
                    }
                }catch (Exception e){
                    return null;
                }
            }
        });
        return builder;
    }
}
