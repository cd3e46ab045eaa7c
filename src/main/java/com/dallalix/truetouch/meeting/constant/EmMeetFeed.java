/*
 * Two feedback answers: reject at ordinal 0, accept at ordinal 1.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmMeetFeed {
	reject, accept;
}
