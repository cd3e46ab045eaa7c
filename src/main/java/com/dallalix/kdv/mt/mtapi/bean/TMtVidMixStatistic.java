/*
 * Holds only the codec component id of a video mixer.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;

public class TMtVidMixStatistic {
	public EmCodecComponentIndex  emVidMixId;				//视频合成器Id
}
