package com.dallalix.truetouch.vconf.constant;

/**
 * Sent as value, not as ordinal. The values are the EmVideoResolution numbers of the same
 * resolutions; VConferenceManager's call-rate rules name them.
 */
public enum EmMtResolution {
    emMtResAuto(0),     // 自动（音频码率无视频）
    emMtCIF(3),         // 352x288
    emMt4CIF(5),        // 704x576
    emMtHD720p(14),     // 1280x720
    emMtHD1080p(15);    // 1920x1080

    public int value;

    private EmMtResolution(int value) {
        this.value = value;
    }
}
