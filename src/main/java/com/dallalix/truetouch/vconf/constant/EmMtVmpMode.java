/*
 * Picture-composition modes: none, manual control or automatic, at ordinals 0 to 2.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 画面合成类型
 *
 */
public enum EmMtVmpMode {
    emMt_VMP_MODE_NONE,
    emMt_VMP_MODE_CTRL,			// 手动模式
    emMt_VMP_MODE_AUTO			// 自动模式
}
