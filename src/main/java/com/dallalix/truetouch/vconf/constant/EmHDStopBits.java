/*
 * Serial port stop-bit count: one, one and a half, or two.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDStopBits {
    em1StopBit,          ///< 1位
    em1HalfStopBit,      ///< 1.5位
    em2StopBit           ///< 2位
}
