/*
 * Closed-meeting flag, where Close is ordinal 0 and Open is ordinal 1.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmClosedMeeting {
    emClosedMeeting_Close,
    emClosedMeeting_Open
}
