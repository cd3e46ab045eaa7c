package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmBitStreamIndex;
import com.dallalix.truetouch.vconf.constant.EmMtChanType;
import com.dallalix.truetouch.vconf.constant.EmRtspStatus;

public class TStreamInfo {
    public int dwStreamId;// 流的标识
    public EmBitStreamIndex emBitStreamIdx;// 码流ID
    public EmMtChanType emStreamType;// 流通道的类型。
    public EmRtspStatus emStatus;// RTSP状态机
    public int dwBandWidth;// MCU上报的带宽码率
    /**
     * A String despite the "n" prefix; do not parse it as a number.
     */
    public String nSpeedScale;// 返回RTSP协议数据
    public int dwCurTime;// 服务器当前时间
    public int dwStartTime;// 开始时间/事件
    public int dwEndTime;// 结束时间/事件
    public int dwMediaType;// 当前的媒体类型
    public int dwVideoWidth;// 视频宽
    public int dwVideoHeight;// 视频高
    public int dwVideoFps;// 帧率
    /**
     * False means recorded playback, not "unknown".
     */
    public boolean bIsLiveBroadcast;// 是否是直播广播地址 true-直播 false-录像
}
