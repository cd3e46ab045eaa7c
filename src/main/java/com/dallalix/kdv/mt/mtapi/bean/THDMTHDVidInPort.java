/*
 * Pairs an EmHDVideoType with an EmMtVideoPort naming its input port.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVideoType;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

public class THDMTHDVidInPort {
	
	public EmHDVideoType emVideoType;
	public EmMtVideoPort emVideoInPort;
	
}
