/*
 * Carries a count alongside an array of per-channel forwarding state records.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 多路通道转发状态
 */
public class TMutiChanDsInfo {
    public short byCnt;
    public TMTOneChanDSInfo[] atChanInfo;
}
