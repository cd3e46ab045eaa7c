package com.dallalix.kdv.mt.mtapi.constant;

/**
 * 画面质量(流畅/高清), sent by ordinal.
 */
public enum EmVideoQuality {
    emRestSpeedPrecedence   // 速度优先(流畅)
}
