package com.dallalix.truetouch.vconf.constant;

/**
 * H.264 profile, sent as value: the profile_idc of the H.264 standard.
 */
public enum EmH264Profile {
    emBaseline(66);

    public int value;

    private EmH264Profile(int value) {
        this.value = value;
    }
}
