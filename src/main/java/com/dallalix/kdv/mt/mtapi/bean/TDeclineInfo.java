/*
 * Carries a decline record (number, chat name, room id and EImDeclineReason) and converts it to
 * and from JSON. Both builders register an adapter only for EImDeclineReason. Writing emits the
 * constant's ordinal, and reading maps a number back through values(). Reordering that enum
 * therefore changes what each stored number means.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EImDeclineReason;

import java.lang.reflect.Type;

public class TDeclineInfo extends TMtApi {
    
	public String achDeclineNO;
    public String achChatName;
    public String achRoomId;
    public EImDeclineReason emReason;
    
    public static GsonBuilder createDeserializerGsonBuilder() {
		
        GsonBuilder builder = new GsonBuilder();
       
        builder.registerTypeAdapter(EImDeclineReason.class, new JsonDeserializer<EImDeclineReason>() {
            @Override
            public EImDeclineReason deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // Out-of-range or non-numeric input is swallowed and becomes null, so emReason
                    // can be null after parsing even when the JSON held a value.
                    if (json.getAsInt() < EImDeclineReason.values().length) {
                        return EImDeclineReason.values()[(json.getAsInt())];
                    }
                } catch (Exception e) { /* do nothing */ }
                return null;
            }
        });
        
        return builder;
    }

    @SuppressWarnings("unused")
	public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        
        builder.registerTypeAdapter(EImDeclineReason.class, new JsonSerializer<EImDeclineReason>() {
            @Override
            public JsonElement serialize(EImDeclineReason aliasType, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(aliasType.ordinal());
            }
        });
        
        return builder;
    }
    
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	@Override
	public TDeclineInfo fromJson(String gson) {
		// Parses into a fresh instance; the receiver's fields are left untouched.
		return createDeserializerGsonBuilder().create().fromJson(gson, TDeclineInfo.class);
	}
    
}
