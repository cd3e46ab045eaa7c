/*
 * Five portrait sizes, from MT_PORTRAIT_32 at ordinal 0 up to MT_PORTRAIT_256 at 4.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtPortrait {
    MT_PORTRAIT_32,
    MT_PORTRAIT_40,
    MT_PORTRAIT_64,
    MT_PORTRAIT_128,
    MT_PORTRAIT_256
}
