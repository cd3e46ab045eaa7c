package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;

/**
 * 分辨率描述
 * @see TVidFormatCap
 */
public class TVidDes {
    /**
     * 分辨率（EmMtResolution）
     */
    public EmMtResolution emRes;
    /**
     * 帧率
     */
    public int dwMpi;
    /**
     * 最大码率
     */
    public int dwMax_BitRate;
}
