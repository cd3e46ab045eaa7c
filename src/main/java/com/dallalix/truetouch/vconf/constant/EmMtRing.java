/*
 * Ring tone choices: silent, built-in tones, a high-temperature tone and five user-defined slots,
 * with none at ordinal 0.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmMtRing {
    none,
    emRingNone,			// 无铃声
    emRing,				// 缺省铃声-Ring1
    emRing1,			// 默认铃声
    emRing2,
    emRing3,
    emRing4,
    emRingHighTemp,		// 高温铃声
    emRingUsrDef1,		// 用户自定义1
    emRingUsrDef2,
    emRingUsrDef3,
    emRingUsrDef4,
    emRingUsrDef5,
}
