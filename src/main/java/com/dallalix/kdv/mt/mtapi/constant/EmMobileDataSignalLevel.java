/*
 * Mobile signal strength in five rising steps, from no signal at ordinal 0 to good signal at 4.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMobileDataSignalLevel {
    emMobileDataSignalLevelNone_Api,   //无信号
    emMobileDataSignalLevelLess_Api,   //少信号
    emMobileDataSignalLevelLow_Api,    //缓慢信号
    emMobileDataSignalLevelMid_Api,    //较好信号
    emMobileDataSignalLevelHigh_Api,   //良好信号
}
