package com.dallalix.truetouch.vconf.constant;

/**会议特殊类型*/
public enum EmConfSpecial {
	
	/**
	 * emNormalConf is ordinal 0 and emSatelliteConf is 1.
	 */
	emNormalConf,//普通会议
	emSatelliteConf//卫星会议、

}
