package com.dallalix.truetouch.vconf.constant;

public enum EmHDRollSpeed {
    /**
     * Ordinal rises with speed: emHDRollSlower is 0 and emHDRollFaster is 4.
     */
    emHDRollSlower,         ///< 较慢
    emHDRollSlow,           ///< 慢
    emHDRollNormal,         ///< 正常
    emHDRollFast,           ///< 快
    emHDRollFaster          ///< 较快
}
