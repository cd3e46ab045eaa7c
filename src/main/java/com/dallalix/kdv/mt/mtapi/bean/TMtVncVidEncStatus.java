/*
 * Video encoding status: encoder parameters and send address kept package-private, plus public
 * start flags, a signal flag and counters.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/***
 * 视频编码状态信息
 */
public class TMtVncVidEncStatus {
	TVidEncParam tVideoEncParam;
	TNetParam tVideoSendAddr;
	public	boolean bVideoCapStart;		//视频采集
	public	boolean bVideoEncStart;		//视频编码器
	public	boolean bNetSndVideoStart;	//网络发送
	public	boolean bVideoSignal;
	public	int dwVideoSend;
	public	int dwSetEncParam;
}
