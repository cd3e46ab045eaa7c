/*
 * Image deformation choice: horizontal stretching or vertical compression.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmHDImageDeformationTensile {
    emImageDT_Transverse,        ///< 横向拉伸
    emImageDT_Longitudinal       ///< 纵向压缩
}
