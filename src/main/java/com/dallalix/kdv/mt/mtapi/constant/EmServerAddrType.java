package com.dallalix.kdv.mt.mtapi.constant;

/**
 * Where a server address came from, sent by ordinal.
 */
public enum EmServerAddrType {
    emSrvAddrTypeCustom     // 用户自定义
}
