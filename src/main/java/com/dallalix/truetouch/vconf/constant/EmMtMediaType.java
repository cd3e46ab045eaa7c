package com.dallalix.truetouch.vconf.constant;

/**
 * 媒体类型, sent by ordinal.
 */
public enum EmMtMediaType {
    emMediaAV   // 音视频
}
