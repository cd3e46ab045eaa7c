/*
 * Record search keys at ordinals 0 to 2: record type, call type and description.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtRecordSearchType {
    emCallRecordType,     //0-按呼叫记录类型，
    emCallType,         //1-按呼叫类型，
    emDescribe         //2-按描述
}
