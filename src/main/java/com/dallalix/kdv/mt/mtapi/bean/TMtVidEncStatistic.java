/*
 * Plain data holder for one video encoder's statistics: format, frame rate, bitrate, picture size,
 * codec component id, whether encoding has started and the H.264 profile.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMtVidEncStatistic {
    // 视频格式
    public EmVidFormat emVidEncType;
    // 帧率
    public int dwFrameRate;
    // 码率
    public int dwEncBitrate;
    // 视频宽;
    public int dwVidWidth;
    // 视频高;
    public int dwVidHeight;
    // 编解码器Id
    public EmCodecComponentIndex emVidEncId;
    // 是否启用编码
    public boolean bVideoEncStart;

    public EmH264Profile emVideoProfile;

}
