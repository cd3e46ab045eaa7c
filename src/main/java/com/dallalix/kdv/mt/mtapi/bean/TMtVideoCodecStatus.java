/*
 * Plain data holder for a video codec's status: resolution, format, average and current bitrate,
 * encryption flag and algorithm, and whether it is running.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMtVideoCodecStatus
{
	public	EmMtResolution emRes ;
	public	EmVidFormat	emFormat ;
	public	int  wAverageBitrate ;
	public	boolean IsEncrypt ;
	public	EmEncryptArithmetic emArithmetic ;
	public	int wBitrate ;			//带宽
	public boolean bRuning;			//启动状态 true-启动	false-停用
}
