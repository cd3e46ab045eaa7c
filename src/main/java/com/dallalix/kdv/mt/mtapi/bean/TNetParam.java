package com.dallalix.kdv.mt.mtapi.bean;

/**
 * TNetParam：该类为终端网络参数
 */
public class TNetParam {

    /**
     * 本地地址对
     */
    public TRtpRtcpPair tLocalNet;

    /**
     * 终端的各路地址对个数
     */
    public short byRemoteNum;

    /**
     * 对端的各路地址对
     */
    public TRtpRtcpPair atRemoteNet;

}
