/*
 * Five call-duration levels, from very short to very long.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmMeetCallDuration {
    //通话时长
    CALL_DURATION_VERY_SHORT, CALL_DURATION_SHORT, CALL_DURATION_NORMAL, CALL_DURATION_LONG, CALL_DURATION_VERY_LONG
    ;
}
