/*
 * Holds a batch of contacts to add to a destination group and converts it to and from JSON. Each
 * conversion builds a fresh Gson instance. Its adapter writes EmMtMemberType as the constant's
 * ordinal number and reads a number back into the constant at that position. This means the member
 * type inside each TBatchAddContactsItem travels as a plain integer.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;

import java.lang.reflect.Type;

/**
 * 批量添加联系人列表
 */
public class TBatchAddContacts extends TMtApi {
	public int dwCount;
	public String achDestGroupSn;
	public TBatchAddContactsItem[] atBatchContacts;
	
	public static GsonBuilder createDeserializerGsonBuilder() {
		
        GsonBuilder builder = new GsonBuilder();
       
        builder.registerTypeAdapter(EmMtMemberType.class, new JsonDeserializer<EmMtMemberType>() {
            @Override
            public EmMtMemberType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // A value of 2 yields values()[2] when at least three constants exist. A value
                    // at or past the count, a negative value (the array index throws) or a
                    // non-number all end as null.
                    if (json.getAsInt() < EmMtMemberType.values().length) {
                        return EmMtMemberType.values()[(json.getAsInt())];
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
        
        builder.registerTypeAdapter(EmMtMemberType.class, new JsonSerializer<EmMtMemberType>() {
            @Override
            public JsonElement serialize(EmMtMemberType state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        return builder;
    }
    
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	@Override
	public TBatchAddContacts fromJson(String gson) {
		// Ignores this instance and returns a new object parsed from the string.
		return createDeserializerGsonBuilder().create().fromJson(gson, TBatchAddContacts.class);
	}
	
}
