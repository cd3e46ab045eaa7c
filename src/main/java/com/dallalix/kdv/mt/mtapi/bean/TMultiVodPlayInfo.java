/*
 * Carries a count alongside an array of on-demand playback information records.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 点播播放信息
 */
public class TMultiVodPlayInfo {
    public short byCnt;
    public TVodPlayInfo[] arrTVodInfo;
}
