package com.dallalix.truetouch.vconf.constant;

/**
 * Why a call ended. Sent and stored as value (HistoryMessageH323 keeps -1 for none).
 */
public enum EmMtCallDisReason {
    emDisconnect_Normal(0);     // 正常挂断

    public int value;

    private EmMtCallDisReason(int value) {
        this.value = value;
    }

    /**
     * The reason with the given value, or def when none has it.
     */
    public static EmMtCallDisReason toEmMtCallDisReason(int value, EmMtCallDisReason def) {
        for (EmMtCallDisReason reason : values()) {
            if (reason.value == value) {
                return reason;
            }
        }
        return def;
    }
}
