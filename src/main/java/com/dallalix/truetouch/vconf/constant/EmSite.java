package com.dallalix.truetouch.vconf.constant;

/**
 * Tells whether a value applies to the local end or the remote end.
 */
public enum EmSite {
    emLocal, //< 本端
    emRemote //< 对端
}
