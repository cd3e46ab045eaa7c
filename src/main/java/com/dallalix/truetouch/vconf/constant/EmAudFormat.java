package com.dallalix.truetouch.vconf.constant;

/**
 * 音频格式, sent by ordinal.
 */
public enum EmAudFormat {
    emAG7221,   // G.722.1
    emAOpus     // Opus
}
