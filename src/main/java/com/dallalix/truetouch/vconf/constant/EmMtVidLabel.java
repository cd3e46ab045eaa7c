/*
 * Video stream labels: emVidLabBegin is at ordinal 0, the PC stream at 1 and the video stream at
 * 2.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmMtVidLabel {
    emVidLabBegin,
    emPcStreamVidLab,
    emVideoStreamVidLab
}
