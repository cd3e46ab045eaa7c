/*
 * Nine positional indices, first through ninth, for codec components.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmCodecComponentIndex {
    em1st,
    em2nd,
    em3rd,
    em4th,
    em5th,
    em6th,
    em7th,
    em8th,
    em9th
}
