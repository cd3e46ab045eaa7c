package com.dallalix.truetouch.vconf.constant;

/**
 * Sent as value, not as ordinal. The code names none of its constants.
 */
public enum EmBitStreamIndex {
    ;

    public int value;

    private EmBitStreamIndex(int value) {
        this.value = value;
    }
}
