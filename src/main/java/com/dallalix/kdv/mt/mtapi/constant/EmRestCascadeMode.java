package com.dallalix.kdv.mt.mtapi.constant;

/**
 * 会议级联模式, sent by ordinal.
 */
public enum EmRestCascadeMode {
    emRestCascade_Merge     // 合并级联
}
