/*
 * Holds a count and an EmHDAudPortOut value for audio output ports.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDAudPortOut;

public class THDMTHDAudOutPortList {
	public short byCnt; //数量
	public EmHDAudPortOut aemAudOutPortList; //支持的音频输出端口

}
