/*
 * A TMTVideoDecoderParamCfg array and a separate count, kept as independent public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAllVideoDecoderParamCfg {

    public TMTVideoDecoderParamCfg[] atDecodeParam;
    public int dwDecodeNum;
    
}
