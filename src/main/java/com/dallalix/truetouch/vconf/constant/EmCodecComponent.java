package com.dallalix.truetouch.vconf.constant;

/**
 * Video encoder and decoder, then audio, then the two mixers; ordinals 0 to 5.
 */
public enum EmCodecComponent {
    emVidEncoder,   //视频编码器
    emVidDecoder,   //视频解码器
    emAudEncoder,   //音频编码器
    emAudDecoder,   //音频解码器
    emAudMixer,     //混音器
    emVidMixer      //混像器
}
