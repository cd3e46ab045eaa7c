/*
 * Meeting access type: public at ordinal 0, port-based meeting at 1.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum  EmMeetingSafeType {
    emRestMeetingType_Public,    //公开会议
    emRestMeetingType_Port       //使用端口会议
}
