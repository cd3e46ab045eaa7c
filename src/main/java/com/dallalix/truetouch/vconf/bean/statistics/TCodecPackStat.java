package com.dallalix.truetouch.vconf.bean.statistics;

/**
 * 编解码包统计
 */
public class TCodecPackStat {

    //平均码率，单位kbps
    public String   avrBitrate ;
    //当前码率，单位kbps。
    public String   bitrate  ;
    //帧率。
    public String   frames ;
    //丢帧率。
    public String   lostFrameRate ;
    //丢包数。
    public String   lostPacks ;
    //总包数。
    public String   totalPacks;
}
