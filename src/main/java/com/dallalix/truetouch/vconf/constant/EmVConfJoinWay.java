/*
 * Holds the same three join choices, video, audio and phone, as a separate type.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVConfJoinWay{
	video, audio, phone
}
