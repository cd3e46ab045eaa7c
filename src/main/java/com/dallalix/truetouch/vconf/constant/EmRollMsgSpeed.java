/*
 * Scrolling-message speeds whose value runs from 1 to 5, one above the ordinal; for example,
 * emROLL_SPEED_3_Api has ordinal 2.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmRollMsgSpeed{
    emROLL_SPEED_1_Api(1),			// 最慢
    emROLL_SPEED_2_Api(2),
    emROLL_SPEED_3_Api(3),
    emROLL_SPEED_4_Api(4),
    emROLL_SPEED_5_Api(5);
    public int value;
    EmRollMsgSpeed(int value) {
        this.value = value;
    }
}
