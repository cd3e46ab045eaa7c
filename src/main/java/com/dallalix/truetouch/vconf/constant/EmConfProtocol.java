/*
 * Conference protocol codes. emProtocolBegin takes ordinal 0, ahead of the protocol entries.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmConfProtocol {
    emProtocolBegin,
    em323,
    emsip,
    emsat,
    emtip,
}
