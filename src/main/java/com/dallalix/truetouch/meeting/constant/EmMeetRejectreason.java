/*
 * Reject reasons, with none at ordinal 0 ahead of two numbered reasons.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmMeetRejectreason {
	none, rejectreason_1, rejectreason_2;
}
