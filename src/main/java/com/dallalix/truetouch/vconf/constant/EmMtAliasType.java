package com.dallalix.truetouch.vconf.constant;

/**
 * 别名类型, sent by ordinal.
 */
public enum EmMtAliasType {
    emAliasE164,    // E164号
    emAliasH323     // H323别名
}
