/*
 * Volume value for one decoder, identified by a component type enum and a component index enum.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponent;
import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;

public class TAudOutVol{
  /**解码器的音量值*/
	public int dwVol;
	public EmCodecComponent  emCodecType;
	public EmCodecComponentIndex  emCodecId;
}
