/*
 * Encoder preference between picture quality and speed.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmEncodeMode {
    emQualityFirst,///< 质量优先 
    emSpeedFirst///< 速率优先 
}
