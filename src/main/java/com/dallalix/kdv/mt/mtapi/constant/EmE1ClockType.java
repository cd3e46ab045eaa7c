/*
 * E1 clock source: provided locally at ordinal 0, by the far end at 1.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmE1ClockType {
    emClockType_Dce_Api,	//本地提供时钟
    emClockType_Dte_Api		//对端提供时钟
}
