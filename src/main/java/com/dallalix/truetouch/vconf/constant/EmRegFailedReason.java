package com.dallalix.truetouch.vconf.constant;

import android.content.Context;

import com.dallalix.truelink.R;

/**
 * Result of a GK/SIP registration, as the basetype of the registration result (by value).
 * emRegSuccess is 0, which LoginUI reads as "no failure message".
 */
public enum EmRegFailedReason {
    emRegSuccess(0),        // 注册成功
    emRegNumberFull(1),     // 注册号码超过最大授权
    emGKSecurityDenial(2),  // GK安全拒绝
    emUnRegGKReq(3),        // GK要求取消注册
    emUnRegSuc(4);          // 取消注册成功

    public int value;

    private EmRegFailedReason(int value) {
        this.value = value;
    }

    /**
     * Text shown for a registration result: none for success, the licence-full text for
     * emRegNumberFull, the general failure text otherwise.
     */
    public static String getReasonStr(Context context, int reason) {
        if (reason == emRegSuccess.value) {
            return "";
        }
        return context.getString(reason == emRegNumberFull.value ? R.string.gk_regNumberFull : R.string.gk_register_failed);
    }
}
