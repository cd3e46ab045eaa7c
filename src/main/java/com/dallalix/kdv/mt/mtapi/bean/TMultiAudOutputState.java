/*
 * Holds a channel count and an array of audio output channel states.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMultiAudOutputState {

	public short byCnt; // 实际通道个数
	public TAudOutputState[] atAudOutputState;
}
