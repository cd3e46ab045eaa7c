package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponent;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

/**
 * 测试 pc系统参数结构
 */
public class TPCSysParam {

    /**
     * Pc IP
     */
    public int dwMtAddr;

    /**
     * Package-private, unlike the other fields, so code outside this package cannot read or set
     * it.
     */
    TNetAddr tPcNetAddr;

    /**
     * 分辨率800*600 1024*768
     */
    public EmMtResolution emVidRes;

    /**
     * DVP.SYS H263 4CIF 能力级别
     */
    public short byMaxH263CapSVGA;

    /**
     * DVP.SYS H263 4CIF 能力级别
     */
    public short byMaxH263CapXGA;

    /**
     * DVP.SYS H264 4CIF 能力级别
     */
    public short byMaxH264CapSVGA;

    /**
     * DVP.SYS H264 4CIF 能力级别
     */
    public short byMaxH264CapXGA;

    /**
     * DVP.SYS 视频端口
     */
    public EmMtVideoPort emMtVideoPort;

    /**
     * 进入广播解码器后各图像的播放位置
     */
    public EmCodecComponent emCodecComponent;

    /**
     * 屏幕宽度
     */
    public int wScrWidth;

    /**
     * 屏幕高度
     */
    public int wScrHeight;

}
