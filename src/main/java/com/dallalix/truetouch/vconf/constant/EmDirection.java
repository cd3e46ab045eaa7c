package com.dallalix.truetouch.vconf.constant;

/**
 * Ordinals: up 0, down 1, left 2, right 3.
 */
public enum EmDirection {
    emUP,       ///< 上
    emDown,     ///< 下
    emLeft,     ///< 左
    emRight     ///< 右
}
