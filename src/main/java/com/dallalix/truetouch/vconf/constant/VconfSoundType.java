/*
 * Lists the two sounds played: incoming invitation and outgoing call waiting.
 */
package com.dallalix.truetouch.vconf.constant;

public enum VconfSoundType {
	TYPE_RECEIVE, //收到邀请(来电)音
	TYPE_CALL, //呼叫等待音
}
