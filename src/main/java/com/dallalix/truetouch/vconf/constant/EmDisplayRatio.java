/*
 * Display aspect ratio choices: 4:3, 16:9 or automatic.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmDisplayRatio {
    emDR4to3,
    emDR16to9,
    emDRAuto,
}
