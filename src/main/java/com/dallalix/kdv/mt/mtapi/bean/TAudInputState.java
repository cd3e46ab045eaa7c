/*
 * Pairs an audio input port enum with a used flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDAudPortIn;

public class TAudInputState {

	public boolean bUsed;
	public EmHDAudPortIn emAudInputType;

}
