/*
 * Login results for the aps server: success at ordinal 0, unknown error at 1.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmApsLoginErrcode {
    emApsLoginOk,                    // 登陆aps服务器成功
    emApsLoginErrUnknown             // 登陆平台服务器未知错误
}
