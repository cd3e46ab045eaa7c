package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVideoType;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

/**
 * 视频源分辨率探测
 */
public class TVideoResDetect {
    /**
     * 视频源类型
     * @see EmMtVideoPort
     */
    public EmMtVideoPort emVidPort;
    /**
     * 视频类型
     */
    public EmHDVideoType emVidType;
    /**
     * 分辨率枚举
     */
    public EmMtResolution emVideoRes;
    /**
     * 帧率
     */
    public int dwFrameRate;
}
