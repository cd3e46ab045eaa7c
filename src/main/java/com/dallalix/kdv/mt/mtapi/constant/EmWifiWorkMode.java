package com.dallalix.kdv.mt.mtapi.constant;

/**
 * Field type of the beans that carry it; the code names none of its constants.
 */
public enum EmWifiWorkMode {
}
