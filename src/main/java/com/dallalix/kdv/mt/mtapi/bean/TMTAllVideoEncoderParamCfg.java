/*
 * A short count and a TMTVideoEncoderParamCfg array, neither derived from the other.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAllVideoEncoderParamCfg {

    public short byCnt;
    public TMTVideoEncoderParamCfg[] atParamArray;
    
}
