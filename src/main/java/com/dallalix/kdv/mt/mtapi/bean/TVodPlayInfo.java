package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmRtspStatus;

/**
 * byCnt is a short kept apart from arrTStreamInfo, and nothing ties it to the array's length.
 */
public class TVodPlayInfo {
    /**
     *  节目启播状态
     *  @see EmRtspStatus
     */
    public EmRtspStatus emStatus;
    /**
     * 节目Id
     */
    public int dwVodId;
    /**
     * 用于识别节目来自直播还是点播
     * 直播为true 点播为false
     */
    public boolean bIsLiveBroadcast;
    /**
     * 节目播放源 RTSP流地址
     */
    public String achPlayUrl;

    /**
     * 当前分辨率数目
     */
    public short byCnt;
    /**
     *  当前所有分辨率信息
     *  @see com.dallalix.kdv.mt.mtapi.bean.TStreamInfo
     */
    public TStreamInfo[] arrTStreamInfo;
}
