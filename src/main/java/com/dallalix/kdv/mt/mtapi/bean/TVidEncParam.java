/*
 * Holds video encoder settings in public fields: encode mode, format, frame rate, size, bitrate,
 * H264 profile, keyframe interval and quantizer bounds.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmEncodeMode;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

/**
 * With no constructor declared, every int starts at 0 and both enums start null until assigned.
 */
public class TVidEncParam {
    /**
     * 编码方式
     * @see EmEncodeMode
     */
    public EmEncodeMode emEncMode;
    /**
     * 视频格式
     * @see EmVidFormat
     */
    public EmVidFormat emVidFormat;
    /**
     * 视频帧率
     */
    public int dwFrameRate;
    /**
     * 视频分辨率宽度，例如1080p对应的是1920
     */
    public int dwWidth;
    /**
     * 视频分辨率高度，例如1080p对应的是1080
     */
    public int dwHeight;
    /**
     * 视频编码码率
     */
    public int dwBitrate;
    /**
     * H264编码级别
     */
    public int dwH264Profile;
    /**
     * 最大关键帧间隔
     */
    public int dwMaxKeyFrameInterval;
    /**
     * 最小量化参数
     */
    public int dwMinQuant;
    /**
     * 最大量化参数
     */
    public int dwMaxQuant;
}
