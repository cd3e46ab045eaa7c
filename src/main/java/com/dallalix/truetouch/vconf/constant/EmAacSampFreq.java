package com.dallalix.truetouch.vconf.constant;

/**
 * Ordinals run from the highest rate down: 0 is 96000 Hz, 11 is 8000 Hz.
 */
public enum EmAacSampFreq {
    emASF96000,      	///< 96000采样频率
    emASF88200,      	///< 88200采样频率
    emASF64000,      	///< 64000采样频率
    emASF48000,      	///< 48000采样频率
    emASF44100,      	///< 44100采样频率
    emASF32000,      	///< 32000采样频率
    emASF24000,      	///< 24000采样频率
    emASF22050,      	///< 22050采样频率
    emASF16000,      	///< 16000采样频率
    emASF12000,      	///< 12000采样频率
    emASF11025,      	///< 11025采样频率
    emASF8000      		///< 8000采样频率
}
