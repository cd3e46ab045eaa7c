/*
 * Three answering modes for incoming calls: automatic, manual and negative.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmAnswerMode {
    emAnswerModeAuto,       //自动应答
    emAnswerModeManu,       //手动应答
    emAnswerModeNegative    //否定应答
}
