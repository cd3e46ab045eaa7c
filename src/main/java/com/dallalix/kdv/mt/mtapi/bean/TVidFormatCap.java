package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmH264AdditionalModes;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmH265Profile;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

/**
 * 分辨率能力集；分辨率编码参数命令集
 * @see TVidDes
 */
public class TVidFormatCap {
    /**
     * 具体分辨率能力的格式
     * @see EmVidFormat
     */
    public EmVidFormat emFormat;
    /**
     * 分辨率具体能力数组
     * @see TVidDes
     */
    public TVidDes[] atItem;
    /**
     * 分辨率数目
     */
    public int dwItemCount;

    /**
     * H264 profile
     */
    public EmH264Profile emH264Profile;

    /**
     * H264 附加模式
     */
    public EmH264AdditionalModes emH264Modes;

    /**
     * H265 profile
     */
    public EmH265Profile emH265Profile;
}
