/*
 * Pairs one HD video output port type with its port mode; both fields start null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVideoOutPortType;
import com.dallalix.truetouch.vconf.constant.EmHDVideoPortMode;

public class TMTVidOutPortMode 
{
	public EmHDVideoOutPortType emVideoOutPort;
	public EmHDVideoPortMode emOutPortMode;
}
