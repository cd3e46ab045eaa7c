/*
 * Enumerates three open modes and converts an integer to one by matching it against each
 * constant's ordinal.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmMtOpenMode {
    none,
    emMt_Open,
    emMt_Hide;

    public static EmMtOpenMode toEmMtOpenMode(int value) {

        if (value == emMt_Open.ordinal()) {
            return emMt_Open;
        } else if (value == emMt_Hide.ordinal()) {
            return emMt_Hide;
        } else if (value == none.ordinal()) {
            return none;
        }

        // Any value not matched above, such as 3 or -1, falls back to emMt_Open.
        return emMt_Open;
    }
}
