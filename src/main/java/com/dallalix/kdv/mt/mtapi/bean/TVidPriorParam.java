package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

/**
 * 期望的分辨率
 */
public class TVidPriorParam {
    /**
     * 视频格式
     */
    public EmVidFormat emVideoFormat;
    /**
     * 视频分辨率
     */
    public EmMtResolution emVideoRes;
    /**
     * 帧率
     */
    public int dwFramerate;
}
