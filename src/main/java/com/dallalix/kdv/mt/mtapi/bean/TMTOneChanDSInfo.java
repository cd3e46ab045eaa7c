/*
 * Holds the state and media settings of one channel as public fields with no logic: its index,
 * whether it is active, its state and type, the audio format and AAC channel count, the video
 * format, label, bitrate, resolution, profile and frame rate, and the encryption mode with its
 * key.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmChanIndex;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtChanState;
import com.dallalix.truetouch.vconf.constant.EmMtChanType;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmMtVidLabel;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

/**
 * Object fields start null and numbers start at zero until a caller fills them, and nothing here
 * checks that the audio or video fields agree with emChanType.
 */
public class TMTOneChanDSInfo  {
	
	/**
	 * 通道索引号
	 */
	public EmChanIndex emIndex;
	/**
	 * 通道是否启用
	 */
	public boolean bActive;
	
	/**
	 *  通道状态
	 */
	public EmMtChanState emState;
	
	/**
	 * 通道类型  
	 */
	public EmMtChanType emChanType;

	/**
	 * 音频格式
	 */
	 public EmAudFormat emAudFormat;
	
	 /**
	  * aac声道数   
	  */
	 public EmAacChnlNum emAacChnlNum;
	
	
	/**
	 * 视频格式 
	 */ 
	public EmVidFormat emVidFormat;
	
	/**
	 * 视频画面标签  
	 */
	public EmMtVidLabel emVidLabel;
	
	/**
	 * 通道码率   
	 */
	public int wChanBitrate;
	
	/**
	 * 分辨率 
	 */
	public EmMtResolution emVidResolution;
	
	/**
	 * H264Profile   
	 */
	public int dwH264Profile;
	
	/**
	 * 视频帧率 
	 */
	 public int dwFrame;
	 
	 /**
	  * 加密模式  
	  */
	public EmEncryptArithmetic emEncrypt;
	
	/**
	 * 密钥
	 */
	public String abyEncryKey;
}
