package com.dallalix.truetouch.vconf.constant;

/**
 * 双流模式, sent by ordinal.
 */
public enum EmMtDualMode {
    emMt_Dual_Mode_Everyone     // 任意终端可发双流
}
