/*
 * Carries a list of upgrade versions and converts it to and from JSON with Gson. Both directions
 * take their builders from the two static factories, which register adapters for only the two
 * upgrade enums: those are written as their ordinal numbers and numbers are read back into
 * constants, so the enum values in the JSON stay numeric. Every other field gets Gson's default
 * handling.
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
import com.dallalix.kdv.mt.mtapi.constant.EmUpgradeReleaseAttr;
import com.dallalix.kdv.mt.mtapi.constant.EmUpgradeVerLevel;

import java.lang.reflect.Type;

public class TMTUpgradeVersionInfoList extends TMtApi
{
	public short byCnt;
	public TMTUpgradeVersionInfo[] tVerList;
	
	@Override
	public String toJson()
	{
		// Uses the serializing builder so both enum types come out as numbers; a constant declared
		// third in its enum is written as 2.
		GsonBuilder builder = TMTUpgradeVersionInfoList.createSerializationGsonBuilder();
		Gson gson = builder.create();
		return gson.toJson(this);
	}

	@Override
	public TMTUpgradeVersionInfoList fromJson(String json)
	{
		// Returns a new object parsed from json; the object on which fromJson is called is left
		// unchanged.
		GsonBuilder builder = TMTUpgradeVersionInfoList.createDeserializerGsonBuilder();
		Gson gson = builder.create();
		return gson.fromJson(json, TMTUpgradeVersionInfoList.class);
	}
	/**
	 * TMTUpgradeVersionInfoList将Json字符串解析成Java对象的时候，添加特殊处理的创建GsonBuilder对象的方法
	 * 提供TMTUpgradeVersionList实体类构造GsonBuilder对象的接口
	 */
	public static GsonBuilder createDeserializerGsonBuilder()
	{
		final GsonBuilder builder = new GsonBuilder();
				
		//添加对EmUpgradeVerLevel类型的判断处理
		builder.registerTypeAdapter(EmUpgradeVerLevel.class, new JsonDeserializer<EmUpgradeVerLevel>()
		{

			@Override
			public EmUpgradeVerLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{			
				EmUpgradeVerLevel type = null;
				try
				{
					// With an enum of 3 constants, 2 maps to the third one, and 3 or more fails
					// the check and gives null. A negative number throws inside the try and also
					// gives null, as does a value that cannot be read as an int.
					if(json.getAsInt() < EmUpgradeVerLevel.values().length)
					{
						type = EmUpgradeVerLevel.values()[json.getAsInt()];
					}
				}catch(Exception e){}
				return type;
			}
		});
		
		//添加对EmUpgradeReleaseAttr类型的判断处理
		builder.registerTypeAdapter(EmUpgradeReleaseAttr.class, new JsonDeserializer<EmUpgradeReleaseAttr>()
		{
			
			@Override
			public EmUpgradeReleaseAttr deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			{
				EmUpgradeReleaseAttr type = null;
				try
				{
					// Same mapping as for EmUpgradeVerLevel, so reordering either enum changes
					// which constant a stored number means.
					if(json.getAsInt() < EmUpgradeReleaseAttr.values().length)
					{
						type = EmUpgradeReleaseAttr.values()[json.getAsInt()];
					}
				}catch(Exception e){}
				return type;
			}
		});
		return builder;
	}
	/**
	 * TMTUpgradeVersionInfoList将Java对象解析成JSon串的时候，添加特殊处理的创建GsonBuilder的方法
	 * 提供给TMTUpgradeVersionInfoList实体类构造GsonBuilder对象的接口
	 */
	public static GsonBuilder createSerializationGsonBuilder()
	{
		final GsonBuilder builder = new GsonBuilder();
		//添加对EmUpgradeVerLevel类型的解析处理
		builder.registerTypeAdapter(EmUpgradeVerLevel.class, new JsonSerializer<EmUpgradeVerLevel>()
		{
			@Override
			public JsonElement serialize(EmUpgradeVerLevel type, Type typeOfSrc, JsonSerializationContext context)
			{
				// Writes the declaration position, so inserting a constant in the middle of the
				// enum shifts the numbers that older JSON was written with.
				return new JsonPrimitive(type.ordinal());
			}
		});
		//添加对EmUpgradeReleaseAttr类型的解析化
		builder.registerTypeAdapter(EmUpgradeReleaseAttr.class, new JsonSerializer<EmUpgradeReleaseAttr>()
		{
			@Override
			public JsonElement serialize(EmUpgradeReleaseAttr type, Type typeOfSrc, JsonSerializationContext context)
			{
				return new JsonPrimitive(type.ordinal());
			}
		});
		return builder;
	}
}
