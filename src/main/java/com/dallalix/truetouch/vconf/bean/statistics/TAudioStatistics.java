/*
 * Audio statistics: an audio format code plus its packet and bitrate counters.
 */
package com.dallalix.truetouch.vconf.bean.statistics;

/**
 * 音频统计信息
 */
public class TAudioStatistics {

    //编码格式，参考EmAudioFormat枚举值
    public int audioFormat;
    public TCodecPackStat  tcodecPackStat ;
}
