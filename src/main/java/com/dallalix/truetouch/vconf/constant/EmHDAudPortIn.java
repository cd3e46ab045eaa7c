package com.dallalix.truetouch.vconf.constant;

public enum EmHDAudPortIn {
    /**
     * Takes ordinal 0, so emHDAudInDMic1 is 1 and emHDAudInSDI2 is 12.
     */
    emHDAudInBegin,
    emHDAudInDMic1,          ///< 数字Mic1，底板
    emHDAudInDMic2,          ///< 数字Mic2，底板
    emHDAudInXLR,            ///< 专业Mic
    emHDAudInWMic,           ///< 无线Mic
    emHDAudInRCA,            ///< Line-in音频
    emHDAudInTRS3_5,         ///< TRS3.5接口的Line-in音频
    emHDAudInHDMI1,          ///< HDMI1接入音频
    emHDAudInHDMI2,          ///< HDMI2接入音频
    emHDAudInHDMI3,          ///< HDMI3接入音频
    emHDAudInDHDMI,          ///< 数字麦克接入音频
    emHDAudInSDI1,           ///< SDI1接入音频
    emHDAudInSDI2            ///< SDI2接入音频
}
