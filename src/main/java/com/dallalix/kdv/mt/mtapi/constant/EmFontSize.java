/*
 * Five font sizes, from em1stSize_Api at ordinal 0 through em5thSize_Api at 4.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmFontSize {
    em1stSize_Api,
    em2ndSize_Api,
    em3rdSize_Api,
    em4thSize_Api,
    em5thSize_Api,
}
