/*
 * Plain fields with no behavior, grouping the component index, main and dual-stream audio formats,
 * frame and packet-loss counters, loss ratios, decode rate, channel count and a started flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;

/**
 * 音频解码统计信息
 * 
 */
public class TMtAudDecStatistic {

	public EmCodecComponentIndex emAudDecId;
	public EmAudFormat emAudDecType;

	public EmAudFormat emAudChanDecType;	// 双流格式
	public int dwRecFrames;
	public int dwLostPacks;
	public int dwLostPackRatio;
	public int dwPhysicalLostPackRatio;
	public int dwDecRate;
	public EmAacChnlNum emChnl_num;

	public boolean bAudioDecStart;

}
