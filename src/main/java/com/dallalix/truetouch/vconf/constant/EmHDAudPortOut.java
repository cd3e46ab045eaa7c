package com.dallalix.truetouch.vconf.constant;

public enum EmHDAudPortOut {
    /**
     * Takes ordinal 0, so emHDAudOutRCA is 1 and emHDAudOutSDI is 7.
     */
    emHDAudOutBegin,
    emHDAudOutRCA,           ///< 红白线
    emHDAudOutTRS6_5,        ///< TRS6.5接口线
    emHDAudOutTRS3_5,        ///< TRS3.5接口线
    emHDAudOutDHDMI1,        ///< 数字输出口1
    emHDAudOutDHDMI2,        ///< 数字输出口2
    emHDAudOutHDMI,          ///< HDMI
    emHDAudOutSDI            ///< SDI
}
