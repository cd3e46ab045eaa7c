/*
 * Nine channel indexes, emChan1st at ordinal 0 through emChan9th at 8.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmChanIndex {
    emChan1st,
    emChan2nd,
    emChan3rd,
    emChan4th,
    emChan5th,
    emChan6th,
    emChan7th,
    emChan8th,
    emChan9th
}
