package com.dallalix.kdv.mt.mtapi.bean;

/**
 * TRtpRtcpPair：该类为终端媒体数据、媒体控制地址对。
 */
public class TRtpRtcpPair {

    /**
     * RTP 地址
     */
    public TNetAddr tRtpAddr;

    /**
     * RTCP 地址
     */
    public TNetAddr tRtcpAddr;

}
