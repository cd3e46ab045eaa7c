package com.dallalix.truetouch.vconf.constant;

public enum EmAction {
    /**
     * Takes ordinal 0, so emStart is 1 and emResume is 4.
     */
    emActionBegin,
    emStart,  // 开始
    emStop,   // 停止
    emPause,  // 暂停
    emResume  // 继续
}
