package com.dallalix.truetouch.vconf.constant;

//会议类型
public enum EmConfMode {
	/*点到点*/
	emP2PConf,
	/*多点*/
	emMCCConf
}
