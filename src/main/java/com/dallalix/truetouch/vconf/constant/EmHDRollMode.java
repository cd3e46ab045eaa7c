package com.dallalix.truetouch.vconf.constant;

public enum EmHDRollMode {
    /**
     * emHDStatic, ordinal 0, means no scrolling.
     */
    emHDStatic,          ///< 静止
    emHDRight2Left,      ///< 向左滚动
    emHDDown2Up,         ///< 向上滚动
    emHDScollPage        ///< 翻页滚动
}
