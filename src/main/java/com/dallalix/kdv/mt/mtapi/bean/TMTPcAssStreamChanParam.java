/*
 * Collects the client dual-stream channel setup: dwPlayLoad, the encryption key, the RTP and RTCP
 * addresses, and the video encoding parameters.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 客户端双流通道设置
 *
 */
public class TMTPcAssStreamChanParam {
	public int 				dwPlayLoad;  
	public TEncryptKey 		tEncryptKey;  //加密密钥
	public TNetAddr 		tTransRtp;    //客户端rtp地址
	public TNetAddr 		tTransRtcp;   //客户端rtcp地址	
	public TVidEncParam 	tEncParam;    //客户端视频编码参数	
}
