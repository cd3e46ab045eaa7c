/*
 * H.264 additional mode flags. Each non-zero val is a distinct single bit, so the values can be
 * combined with bitwise OR.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmH264AdditionalModes {
    emModeNone_Api(0),
    emModeRCD0_Api (1 << 6),//   0x0040
    emModeSBP_Api  (1 << 5),//   0x0020
    emModeSHP_Api  (1 << 4);//   0x0010

    public int val;

    EmH264AdditionalModes(int val) {
        this.val = val;
    }
}
