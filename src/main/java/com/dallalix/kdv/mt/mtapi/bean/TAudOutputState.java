/*
 * Pairs an audio output port enum with a used flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDAudPortOut;

public class TAudOutputState {
	public boolean bUsed;
	public EmHDAudPortOut emAudOutputType;
}
