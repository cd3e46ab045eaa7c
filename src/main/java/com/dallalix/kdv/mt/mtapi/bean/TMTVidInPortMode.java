/*
 * Pairs one video input port with the mode it runs in; both fields start null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVideoPortMode;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

public class TMTVidInPortMode 
{
	public EmMtVideoPort emVideoInPort;
	public EmHDVideoPortMode emInPortMode;
}
