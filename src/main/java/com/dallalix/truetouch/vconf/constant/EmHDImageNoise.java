/*
 * Image noise reduction levels, from disabled to ultra high, in ascending ordinal order.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDImageNoise {
    emHDImageNoise_Disable,        ///< 关闭
    emHDImageNoise_Low,            ///< 低
    emHDImageNoise_Mid,            ///< 中等
    emHDImageNoise_High,           ///< 高
    emHDImageNoise_UltraHigh       ///< 超高
}
