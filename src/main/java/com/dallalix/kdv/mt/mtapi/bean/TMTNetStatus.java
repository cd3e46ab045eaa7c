/*
 * Holds receive and send bandwidth figures, plus a flag that is true on a timeout.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTNetStatus {
	/** 接收带宽状态 **/
	public TMTNetBandWidth tRecvBandWidth;
	/** 发送带宽状态 **/
	public TMTNetBandWidth tSendBandwidth;
	/** 是否通告超时 **/
	/** true--超时 **/
	public boolean bTimeout;
}
