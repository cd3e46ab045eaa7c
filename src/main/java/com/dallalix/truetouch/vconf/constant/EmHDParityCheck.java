/*
 * Serial port parity setting: none, odd or even.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDParityCheck {
    emNoCheck,           ///< 无校验
    emOddCheck,          ///< 奇校验
    emEvenCheck          ///< 偶校验
}
