/*
 * Represents a network endpoint as an IP type, a numeric IPv4 address, a port and an IPv6 string,
 * and converts itself to and from JSON through Gson. Equality compares only the IP type and the
 * IPv4 number, and the hash uses the IPv4 number alone. So two addresses that differ only in port
 * or IPv6 text count as equal. In JSON the IP type is written as its enum ordinal rather than its
 * name, and reading maps that ordinal back to a constant.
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
import com.dallalix.truetouch.vconf.constant.EmIpAddrType;
import com.pc.utils.HashCodeHelper;

import java.lang.reflect.Type;

public class TNetAddr extends TMtApi {
    public EmIpAddrType emIpType;
    public long dwIp;
    public int dwPort;
    public String achIpV6;
    
    public TNetAddr(){
        
    }
    
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof TNetAddr) {
            TNetAddr another = (TNetAddr) o;
            // Port and IPv6 text are left out of this check on purpose, and hashCode uses only
            // dwIp, so equal objects still hash alike.
            if (this.emIpType == another.emIpType && this.dwIp == another.dwIp) {
                result = true;
            }
        }
        return result;
    }


    @Override
    public int hashCode() {
        int result;
        try {
            HashCodeHelper hch = HashCodeHelper.getInstance();
            result = hch.appendObj(dwIp).getHashCode();
        } catch (Exception e) {
            result = super.hashCode();
        }
        return result;
    }
    
    @Override
    public String toJson() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(EmIpAddrType.class, new JsonSerializer<EmIpAddrType>() {
            @Override
            public JsonElement serialize(EmIpAddrType src, Type typeOfSrc, JsonSerializationContext context) {
                // Ordinal encoding ties stored JSON to the enum's declaration order, so reordering
                // or inserting constants changes what existing values decode to.
                return new JsonPrimitive(src.ordinal());
            }

        });
        Gson gson = gb.create();
        return gson.toJson(this);
    }

    @Override
    public TNetAddr fromJson(String json) {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(EmIpAddrType.class, new JsonDeserializer<EmIpAddrType>() {
            @Override
            public EmIpAddrType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // An ordinal past the last constant gives null. A non-numeric value throws
                    // inside getAsInt, and a negative one throws at the array index; both are
                    // caught and give null. For example, 1 on a two-constant enum maps to the
                    // second constant.
                    if (json.getAsInt() < EmIpAddrType.values().length) {
                        return EmIpAddrType.values()[json.getAsInt()];
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
        Gson gson = gb.create();
        return gson.fromJson(json, TNetAddr.class);
    }


}
