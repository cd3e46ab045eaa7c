/*
 * Describes one audio format: format enum, packing time int and channel-count enum, all public.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;

public class TAudDes {
	public EmAudFormat emFormat;
	public int dwPack_time;
	/** 混合音频通道 */
	public EmAacChnlNum emChnl_num;
}
