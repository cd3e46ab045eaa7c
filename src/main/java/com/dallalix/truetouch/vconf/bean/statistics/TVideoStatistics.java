/*
 * Statistics for one video stream: resolution and format codes, an H.239 flag, and packet
 * counters.
 */
package com.dallalix.truetouch.vconf.bean.statistics;

/**
 * 视频统计信息
 */
public class TVideoStatistics {

    //分辨率值，参考EmVideoRes
    public int videoResolution;
    //编码格式，参考EmVideoFormat枚举值
    public int videoFormat;
    //是否为H239图像，若字段为FALSE视为普通通道；否则视为H239通道
    public boolean isH239;
    /**
     * Same counter type that the audio statistics use.
     */
    public TCodecPackStat tcodecPackStat;


}
