package com.dallalix.truetouch.vconf.constant;

/**
 * Ordinals run IDLE 0, CALLING 1, P2P 2, MCC 3, HANUP 4.
 */
public enum EmCallState {
	/*空闲状态*/
	IDLE,

	/*呼叫中*/
	CALLING,

	/*点到点会议中*/
	P2P,

	/*多点会议中*/
	MCC,

	/*挂断*/
	HANUP
}
