/*
 * Five video modes, with none first, then smoothly through custom.
 */
package com.dallalix.truetouch.meeting.constant;

public enum EmMeetVideoModel {
	none, smoothly, definition, hdefinition, custom;
}
