/*
 * Six font colours, from red at ordinal 0 through purple at 5.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmFontColor {
    emRed_Api,
    emOrange_Api,
    emYellow_Api,
    emGreen_Api,
    emBlue_Api,
    emPurple_Api,
}
