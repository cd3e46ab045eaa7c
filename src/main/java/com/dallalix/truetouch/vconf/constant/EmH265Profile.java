package com.dallalix.truetouch.vconf.constant;

/**
 * Only emProfileMain10_Api, ordinal 1, supports 10-bit.
 */
public enum EmH265Profile {
    emProfileMain_Api,               //< \brief MainProfile Only Support 8 Bit
    emProfileMain10_Api,             //< \brief MainProfile Support 10 Bit
    emProfileMainStill_Api           //< \brief MainStillProfile Only Support 8 Bit
}
