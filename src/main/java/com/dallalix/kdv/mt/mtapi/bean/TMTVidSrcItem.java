/*
 * One video source entry linking a port, a signal flag and a codec component index.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmVidPort;

public class TMTVidSrcItem 
{
	public EmVidPort emVidPort;
	public boolean bSignal;		//信号是否可用
	public EmCodecComponentIndex emCodecIdx;
}
