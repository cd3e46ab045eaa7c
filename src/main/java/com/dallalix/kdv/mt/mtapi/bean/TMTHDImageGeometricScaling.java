/*
 * Geometric scaling setting: a video type and a number.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVideoType;

public class TMTHDImageGeometricScaling {
    public EmHDVideoType emVideoType;                //视频类型
    public int dwNumber;                    //分辨率类型结构：
}
