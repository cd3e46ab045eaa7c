package com.dallalix.kdv.mt.mtapi.bean;

/**
 * QoS参数结构
 */
public class TMTQosParam {
    /** 信令QoS */
    public int   dwSignalling;      
    /** 数据QoS */
    public int   dwData;            
    /** 音频QoS */
    public int   dwAudio;           
    /** 视频QoS */
    public int   dwVideo;           
}
