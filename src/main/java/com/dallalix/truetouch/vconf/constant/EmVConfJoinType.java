/*
 * Lists three ways of joining a video conference: video, audio or phone.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVConfJoinType {
	video, audio, phone
}
