package com.dallalix.truetouch.vconf.constant;

/**
 * Field type of the beans that carry it; the code names none of its constants.
 */
public enum EmLabelPosType {
}
