/*
 * Holds a channel count and an array of audio input channel states.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMultiAudInputState {
	public short byCnt; // 实际通道个数
	public TAudInputState[] atAudInputState;
}
