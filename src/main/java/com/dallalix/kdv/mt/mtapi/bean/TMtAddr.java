/*
 * Identifies a terminal by address type, network address and alias. Equality and hashing prefer
 * the network address: when tIP is set only it counts, otherwise type and alias decide. toJson and
 * fromJson each build a one-off Gson whose adapter maps EmMtAddrType to and from its ordinal, so
 * both sides must agree on the enum's constant order.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.pc.utils.HashCodeHelper;

import java.lang.reflect.Type;

public class TMtAddr extends TMtApi {
	public EmMtAddrType emAddrType; // see EmMTAddrType 
	public TNetAddr tIP;
	public String achAlias;			// 别名 

	@Override
	public boolean equals(Object obj) {
		// With no tIP on either side, equality needs the same non-null emAddrType and an equal
		// achAlias. With a tIP, only tIP is compared.
		boolean equals = false;
		if(obj instanceof TMtAddr){
			TMtAddr tAddr = (TMtAddr) obj;
			if(tIP == null){
				if (emAddrType != null
						&& tAddr.tIP == null
						&& emAddrType == tAddr.emAddrType
						&& achAlias.equals(tAddr.achAlias)) {
					equals = true;
				}
			}else{
				equals = tIP.equals(tAddr.tIP);
			}
		}
		return equals;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		try {
			// Mirrors equals. An address with tIP hashes on its dwIp alone, otherwise on the
			// alias, so alias-only addresses that are equal get equal hashes.
			if(tIP != null)
				hashCode = HashCodeHelper.getInstance().appendObj(Long.valueOf(tIP.dwIp)).getHashCode();
			else hashCode = HashCodeHelper.getInstance().appendObj(achAlias).getHashCode();
		} catch (Exception e) {
			// Any failure while hashing falls back to the inherited hashCode.
			hashCode = super.hashCode();
		}
		return hashCode;
	}

	public TMtAddr(EmMtAddrType emAddrType, TNetAddr tIP, String achAlias) {
		super();
		this.emAddrType = emAddrType;
		this.tIP = tIP;
		this.achAlias = achAlias;
	}

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmMtAddrType.class, new JsonSerializer<EmMtAddrType>() {
			@Override
			public JsonElement serialize(EmMtAddrType aliasType, Type typeOfT,
					JsonSerializationContext context) {
				// Writes the position in declaration order, so reordering the EmMtAddrType
				// constants changes the meaning of numbers already stored or sent.
				return new JsonPrimitive(aliasType.ordinal());
			}
		});
		return builder.create().toJson(this);
	}

	@Override
	public TMtAddr fromJson(String json) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(EmMtAddrType.class, new JsonDeserializer<EmMtAddrType>() {
			@Override
			public EmMtAddrType deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) {
				try {
					// Only the upper bound is checked. A negative number throws at the index and,
					// like a non-numeric value, ends in the catch with a null type.
					if(json.getAsInt() < EmMtAddrType.values().length) 
						return EmMtAddrType.values()[json.getAsInt()];
				} catch (Exception e) {
				}
				return null;
			}
		});
		// Targets TMtAddr.class explicitly, so a call on a subclass still returns a plain TMtAddr.
		return builder.create().fromJson(json, TMtAddr.class);
	}
}
