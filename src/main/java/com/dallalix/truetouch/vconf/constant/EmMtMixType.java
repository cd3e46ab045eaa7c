package com.dallalix.truetouch.vconf.constant;

/**
 * 混音类型, sent by ordinal.
 */
public enum EmMtMixType {
    mcuWholeMix_Api     // 全体混音
}
