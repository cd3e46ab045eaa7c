package com.dallalix.truetouch.login.model;

/**
 * IM 状态机枚举
 */
public enum EmImState {
    /**
     * Starting IM state. reGtPlatformToken returns early while the IM state is here or null.
     */
    prepar,
    loding, // 正在登录
    failed, //IM 登录失败
    successed //IM 登录成功
}
