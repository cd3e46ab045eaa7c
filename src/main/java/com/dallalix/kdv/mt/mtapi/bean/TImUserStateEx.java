/*
 * Holds one user's presence (number, online state, audio and video flags, sub-state array and
 * count) and converts it to and from JSON with Gson. EmMtImTerminalType and EmMtOnlineState values
 * travel as ordinal integers in both directions. createContactStatus copies part of the state into
 * a ContactStatus for use elsewhere.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.contact.bean.ContactStatus;

import java.lang.reflect.Type;

public class TImUserStateEx extends TMtApi {

    public String achNO;
    public EmMtOnlineState emState;
    public boolean bMaxAudio;
    public boolean bMaxVideo;
    public TSubState[] atMtState;
    public int dwStateCount;
    /**
     * Fills the given ContactStatus, or a new one when null is passed, and returns that same
     * object. Both the current state and the max state take emState. atMtState and dwStateCount
     * are not copied, so sub-state detail is lost in the result.
     */
    public ContactStatus createContactStatus(ContactStatus contactStatus){
        if(contactStatus == null)
            contactStatus = new ContactStatus();
        contactStatus.setJid(achNO);
        contactStatus.setState(emState);
        contactStatus.setMaxState(emState);
        contactStatus.setMaxAudio(bMaxAudio);
        contactStatus.setMaxVideo(bMaxVideo);
        return contactStatus;
    }
    
    @Override
    public String toJson() {
        final GsonBuilder gsonBuilder = createSerializationGsonBuilder();
        return gsonBuilder.create().toJson(this);
    }

    @Override
    public TImUserStateEx fromJson(String gson) {
        final GsonBuilder gsonBuilder = createDeserializerGsonBuilder();
        return gsonBuilder.create().fromJson(gson, TImUserStateEx.class);
    }

    public static GsonBuilder createSerializationGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // The terminal-type adapter is registered here even though this class has no field of that
        // type. It applies to nested values such as the entries of atMtState if they hold one.
        gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonSerializer<EmMtImTerminalType>() {
            @Override
            public JsonElement serialize(EmMtImTerminalType type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonSerializer<EmMtOnlineState>() {
            @Override
            public JsonElement serialize(EmMtOnlineState type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });
        return gsonBuilder;
    }

    public static GsonBuilder createDeserializerGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(EmMtImTerminalType.class, new JsonDeserializer<EmMtImTerminalType>() {
            @Override
            public EmMtImTerminalType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // The bound check only rejects values at or above the constant count. For
                    // example, with five constants 5 gives null, while -1 makes the array access
                    // throw and the catch returns null.
                    if(json.getAsInt() < EmMtImTerminalType.values().length)
                        return EmMtImTerminalType.values()[json.getAsInt()];
                } catch (Exception e) {}
                return null;
            }
        });
        gsonBuilder.registerTypeAdapter(EmMtOnlineState.class, new JsonDeserializer<EmMtOnlineState>() {
            @Override
            public EmMtOnlineState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if(json.getAsInt() < EmMtOnlineState.values().length)
                        return EmMtOnlineState.values()[json.getAsInt()];
                } catch (Exception e) {}
                return null;
            }
        });
        return gsonBuilder;
    }
}
