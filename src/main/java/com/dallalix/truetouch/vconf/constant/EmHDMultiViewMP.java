/*
 * Layouts for composited multi-view: two pictures side by side, or a large picture with a small
 * one in a chosen corner.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDMultiViewMP {
    emMVMP_LeftRight_One,            ///< 左右两画面
    emMVMP_BigSmall_RightDown,       ///< 大小画面(右下)
    emMVMP_BigSmall_LeftDown,        ///< 大小画面(左下)
    emMVMP_BigSmall_LeftUp,          ///< 大小画面(左上)
    emMVMP_BigSmall_RightUp,         ///< 大小画面(右上)
}
