/*
 * Auxiliary video format, resolution and frame rate, the same content as TMTDualFormatList but
 * with public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMTInnerMcAssVidCfg {
    public EmVidFormat emAssVideoFormat;            //辅视频格式
    public EmMtResolution emAssVideoRes;            //分辨率
    public int dwAssVideoFramerate;                    // 辅视频帧率
}
