/*
 * Multi-video output switch: off, composited multi-view, or multi-stream.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDMultiVideoSwitch {
    emHDMultiVideoStop,      ///< 关闭
    emHDMultiView,           ///< 多画面合成（MVMP）
    emHDMultiStream          ///< 多流输出（MSVC）
}
