package com.dallalix.truetouch.vconf.constant;

/**
 * 会议中MTC的类型
 *
 */
public enum EmMtcType {
	/**
	 * emUnkownT holds ordinal 0; the named types start at 1.
	 */
	emUnkownT,
	emMtcT,			//会议服务
	emPcdvT,		//发言人
	emNctT,			//信息推送
}
