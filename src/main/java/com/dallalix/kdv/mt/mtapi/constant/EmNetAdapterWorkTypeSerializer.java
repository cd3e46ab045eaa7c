package com.dallalix.kdv.mt.mtapi.constant;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes EmNetAdapterWorkType as its ordinal and reads it back the same way. A number outside the
 * constants, or a value that is not a number, reads as null.
 */
public class EmNetAdapterWorkTypeSerializer implements JsonSerializer<EmNetAdapterWorkType>, JsonDeserializer<EmNetAdapterWorkType> {

    @Override
    public JsonElement serialize(EmNetAdapterWorkType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public EmNetAdapterWorkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            int ordinal = json.getAsInt();
            if (ordinal >= 0 && ordinal < EmNetAdapterWorkType.values().length) {
                return EmNetAdapterWorkType.values()[ordinal];
            }
        } catch (Exception e) {
        }
        return null;
    }
}
