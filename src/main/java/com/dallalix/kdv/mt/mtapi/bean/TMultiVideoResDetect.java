/*
 * Pairs a count with a single video resolution detection record, not an array of them.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 多通道视频分辨率响应结果
 */
public class TMultiVideoResDetect {
    public int byCnt;
    public TVideoResDetect atVideoState;
}
