package com.dallalix.truetouch.vconf.constant;

/**
 * 呼叫地址类型, sent by ordinal (TagTMTAddr maps the ordinals back).
 */
public enum EmMtAddrType {
    emAddrIP,       // IP地址
    emAddrE164,     // E164号
    emAddrAlias,    // 别名
    emDialNum,      // 电话号码
    emSipAddr,      // SIP地址
    emAddrMoid      // moid
}
