/*
 * Dual-stream frame rate, resolution and video format; the fields are package-private, so only
 * this package or reflection can set them.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMTDualFormatList extends TMtApi {
    int dwFrame; //帧率
    EmMtResolution emResolution; //双流分辨率
    EmVidFormat emVideoFormat; //视频格式

}
