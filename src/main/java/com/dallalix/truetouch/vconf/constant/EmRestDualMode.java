/*
 * Three dual modes, speaker, any and assign, at ordinals 0 to 2.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmRestDualMode {
    emRestDual_Speaker,
    emRestDual_any,		// 支持任何时候
    emRestDual_assign	// 主席期间支持
}
