package com.dallalix.truetouch.vconf.constant;

/**
 * Sent as value, not as ordinal. The code names none of its constants.
 */
public enum EmMtResolution {
    ;

    public int value;

    private EmMtResolution(int value) {
        this.value = value;
    }
}
