package com.dallalix.truetouch.login.model;

/**
 * 平台登录状态
 */
public enum EmPlatformState {
    /**
     * Set just before a token request. Unlike loding, it does not block new requests.
     */
    prepar,
    loding, // 正在登录
    failed, // 平台登录失败
    successed //平台登录成功
}
