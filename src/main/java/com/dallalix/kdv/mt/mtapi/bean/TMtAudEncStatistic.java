/*
 * Plain data holder for one audio encoder's figures. TMtCodecStatistic reads bAudioEncStart to
 * decide whether an entry counts as running.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;

public class TMtAudEncStatistic {
	public EmCodecComponentIndex emAudEncId;
	public boolean bAudioEncStart;
	public EmAudFormat emAudEncType;
	public EmAacChnlNum emChnl_num; 
	public int dwEncRate;
}
