package com.dallalix.truetouch.vconf.constant;

/**
 * 视频格式, sent by ordinal.
 */
public enum EmVidFormat {
    emVH264
}
