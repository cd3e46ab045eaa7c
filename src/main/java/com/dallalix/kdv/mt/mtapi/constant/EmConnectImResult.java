/*
 * IM connection result: connected at ordinal 0, disconnected at ordinal 1.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmConnectImResult {
    EM_STATE_OPEN,			///连接成功
    EM_STATE_CLOSED			///连接断开
}
