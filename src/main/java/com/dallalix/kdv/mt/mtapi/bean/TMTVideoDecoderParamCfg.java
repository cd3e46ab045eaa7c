/*
 * Decoder setting pairing a codec component index with the lost-packet strategy it should use.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmLostPackStrategy;

public class TMTVideoDecoderParamCfg 
{
	public EmCodecComponentIndex emCodecIdx;		//解码器索引
	public EmLostPackStrategy     emLostPackStrategy;//解码丢包策略
}
