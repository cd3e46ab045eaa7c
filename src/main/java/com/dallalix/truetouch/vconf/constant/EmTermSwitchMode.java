/*
 * Lists the terminal switch modes, from a begin marker to audio-plus-auxiliary-stream.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 切换模式类型
 * **/
public enum EmTermSwitchMode {
	emModeBegin_Api,
	emAudioAndAssMode_Api,//仅音频和辅流模式
};
