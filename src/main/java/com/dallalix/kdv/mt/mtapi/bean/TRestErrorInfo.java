package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmAPIType;

/**
 * Error part of a platform (REST) answer: dwErrorID 1000 means success. Read with the builder of
 * TMgErrKeyPair, so emApiType travels by ordinal.
 */
public class TRestErrorInfo extends TMtApi {
	public EmAPIType emApiType;
	public int dwErrorID;

	@Override
	public TRestErrorInfo fromJson(String json) {
		return TMgErrKeyPair.createDeserializerGsonBuilder().create().fromJson(json, TRestErrorInfo.class);
	}
}
