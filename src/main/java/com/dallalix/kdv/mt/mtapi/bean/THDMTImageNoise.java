/*
 * Holds one EmHDImageNoise value as the record's only field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDImageNoise;

public class THDMTImageNoise {
	
	public EmHDImageNoise emNoiseLevel; 
	
}
