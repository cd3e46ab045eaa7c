/*
 * Pairs an EmMtVidLabel with a TVidFormatCap list and a separate int count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtVidLabel;

import java.util.List;

/**
 * 分辨率能力集
 */
public class TVidCapList {
    public EmMtVidLabel emVidLab;
    public List<TVidFormatCap> atVidList;
    public int dwCount;
}
