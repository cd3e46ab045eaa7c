/*
 * Gathers per-component codec statistics for main and assistant streams as lists, one list per
 * encoder, decoder or mixer kind. The getters return the first entry of a list only when that
 * entry reports it has started. JSON conversion uses Gson, and three enum types are written as
 * their ordinal integers and read back by index. The serializing and deserializing builders must
 * therefore agree on the same enum order for a round trip to work.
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
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

import java.lang.reflect.Type;
import java.util.List;

public class TMtCodecStatistic extends TMtApi {
	
	public List<TMtAudEncStatistic> atMainAudEncStatic;
	public List<TMtVidEncStatistic> atMainVidEncStatic;
	public List<TMtAudDecStatistic> atMainAudDecStatic;
	public List<TMtVidDecStatistic> atMainVidDecStatic;
	
	public List<TMtAudEncStatistic> atAssAudEncStatic;
	public List<TMtVidEncStatistic> atAssVidEncStatic;
	public List<TMtAudDecStatistic> atAssAudDecStatic;
	public List<TMtVidDecStatistic> atAssVidDecStatic;
	

	public List<TMtAudMixStatistic> atMainAudMixStatic;
	public List<TMtVidMixStatistic> atMainVidMixStatic;
	
	public List<TMtAudMixStatistic> atAssAudMixStatic;
	public List<TMtVidMixStatistic> atAssVidMixStatic;
	
    /**
     * Gson also writes and reads these package-private counters under their field names, since it
     * includes all non-static, non-transient fields.
     */
    int byMainAudEncCount;
    int byMainVidEncCount;
    int byMainAudDecCount;
    int byMainVidDecCount;
    
    int byAssAudEncCount;
    int byAssVidEncCount;
    int byAssAudDecCount;
    int byAssVidDecCount;
    
    int byMainAudMixCount;
    int byMainVidMixCount;
    
    int byAssAudMixCount;   
    int byAssVidMixCount;
    


	/**
	 * The null, empty and start checks run in order and short-circuit, so get(0) is never reached
	 * on a null or empty list. Any failed check yields null, so callers must null-check the
	 * result.
	 */
	public TMtAudEncStatistic getMainAudEncStatic() {

		if (atMainAudEncStatic == null || atMainAudEncStatic.isEmpty() || !atMainAudEncStatic.get(0).bAudioEncStart) {
			return null;
		}
		else {
			return atMainAudEncStatic.get(0);
		}
	}
	/**
	 * Same rule as the encoder getter, keyed on bAudioDecStart of the first decoder entry.
	 */
	public TMtAudDecStatistic getMainAudDecStatic(){
		
		if (atMainAudDecStatic == null || atMainAudDecStatic.isEmpty() || !atMainAudDecStatic.get(0).bAudioDecStart) {
			return null;
		}
		else {
			return atMainAudDecStatic.get(0);
		}
	}
	public TMtVidEncStatistic getMainVidEncStatic(){
		
		if (atMainVidEncStatic == null || atMainVidEncStatic.isEmpty() || !atMainVidEncStatic.get(0).bVideoEncStart) {
			return null;
		}
		else {
			return atMainVidEncStatic.get(0);
		}
	}
	/**
	 * Looks only at the assistant-stream list, and only at its first entry.
	 */
	public TMtVidEncStatistic getAssVidEncStatic(){
		
		if (atAssVidEncStatic == null || atAssVidEncStatic.isEmpty() || !atAssVidEncStatic.get(0).bVideoEncStart) {
			return null;
		}
		else {
			return atAssVidEncStatic.get(0);
		}
	}

	public TMtVidDecStatistic getMainVidDecStatic(){
		
		if (atMainVidDecStatic == null || atMainVidDecStatic.isEmpty() || !atMainVidDecStatic.get(0).bVideoDecStart) {
			return null;
		}
		else {
			return atMainVidDecStatic.get(0);
		}
	}
	public TMtVidDecStatistic getAssVidDecStatic(){
		
		if (atAssVidDecStatic == null || atAssVidDecStatic.isEmpty() || !atAssVidDecStatic.get(0).bVideoDecStart) {
			return null;
		}
		else {
			return atAssVidDecStatic.get(0);
		}
	}
	
	static public GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Maps a JSON integer n to values()[n]. For a five-constant enum, 3 gives the fourth
		// constant and 7 fails the bound check and gives null. -1 passes the check, indexing
		// throws, and the catch also gives null.
		gsonBuilder.registerTypeAdapter(EmCodecComponentIndex.class, new JsonDeserializer<EmCodecComponentIndex>() {
			@Override
			public EmCodecComponentIndex deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				// A non-numeric value such as "abc" makes getAsInt throw; it is swallowed and the
				// field is left null rather than failing the whole parse.
				try {
					if (json.getAsInt() < EmCodecComponentIndex.values().length) {
						return EmCodecComponentIndex.values()[json.getAsInt()];
					}
					else {
						return null;
					}
				} catch (Exception e) {
					return null;
				}
			}
		});
		
		// Same index-based mapping for audio formats, with the same null results.
		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonDeserializer<EmAudFormat>() {
			@Override
			public EmAudFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				try {
					if (json.getAsInt() < EmAudFormat.values().length) {
						return EmAudFormat.values()[json.getAsInt()];
					}
					else {
						return null;
					}
				} catch (Exception e) {
					return null;
				}
			}
		});
		
		// Same index-based mapping for video formats.
		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonDeserializer<EmVidFormat>() {
			@Override
			public EmVidFormat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				try {
					if (json.getAsInt() < EmVidFormat.values().length) {
						return EmVidFormat.values()[json.getAsInt()];
					}
					else {
						return null;
					}
				} catch (Exception e) {
					return null;
				}
			}
		});
		
		return gsonBuilder;
	}

	static public GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Writes only the ordinal, so reordering or inserting enum constants changes the numbers
		// on the wire and the index lookup on read.
		gsonBuilder.registerTypeAdapter(EmCodecComponentIndex.class, new JsonSerializer<EmCodecComponentIndex>() {
			@Override
			public JsonElement serialize(EmCodecComponentIndex src, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(src.ordinal());
			}
		});
		
		
		gsonBuilder.registerTypeAdapter(EmAudFormat.class, new JsonSerializer<EmAudFormat>() {
			@Override
			public JsonElement serialize(EmAudFormat src, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(src.ordinal());
			}
		});
		
		gsonBuilder.registerTypeAdapter(EmVidFormat.class, new JsonSerializer<EmVidFormat>() {
			@Override
			public JsonElement serialize(EmVidFormat src, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(src.ordinal());
			}
		});
		
		return gsonBuilder;
	}

	/**
	 * Builds a fresh Gson with the ordinal serializers on every call.
	 */
	@Override
	public String toJson() {
		Gson gson = createSerializationGsonBuilder().create();
		return gson.toJson(this);
	}

	/**
	 * Returns a newly parsed instance and leaves this object unchanged. The caller must use the
	 * return value.
	 */
	@Override
	public TMtCodecStatistic fromJson(String JsonData) {
		Gson gson = createDeserializerGsonBuilder().create();
		return gson.fromJson(JsonData, TMtCodecStatistic.class);
	}

}
