/*
 * Network adapter address settings that convert to and from JSON with Gson. Both directions
 * register EmNetAdapterWorkTypeSerializer for EmNetAdapterWorkType, so emUsedType is written and
 * read through the same adapter.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.dallalix.kdv.mt.mtapi.constant.EmNetAdapterWorkType;
import com.dallalix.kdv.mt.mtapi.constant.EmNetAdapterWorkTypeSerializer;

public class TagTNetUsedInfoApi extends TMtApi {

    public long dwIp;

    public long dwMask;

    public long dwGateway;

    public long dwDns;

    public long dwDnsBackup;

    public EmNetAdapterWorkType emUsedType;


    @Override
    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(EmNetAdapterWorkType.class, new EmNetAdapterWorkTypeSerializer());
        return builder.create().toJson(this);
    }

    @Override
    public TMtApi fromJson(String json) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(EmNetAdapterWorkType.class, new EmNetAdapterWorkTypeSerializer());
        return builder.create().fromJson(json, TagTNetUsedInfoApi.class);
    }
}
