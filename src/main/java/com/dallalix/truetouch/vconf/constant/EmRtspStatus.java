/*
 * RTSP playback states from init through ready, playing, pause and resume, with none at ordinal 0.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmRtspStatus {
    none,
    emRtspInit,
    emRtspPreReady,
    emRtspReady,
    emRtspPlaying,
    emRtspPause,
    emRtspResume,
    emRtspAdjustSpeed,		 //调整播放速度
    emRtspAdjustProcess;	 //调整播放进度
}
