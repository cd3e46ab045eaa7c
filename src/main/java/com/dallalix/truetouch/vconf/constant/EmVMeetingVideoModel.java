/*
 * Lists three video quality models, from fluent to high quality.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 视频模式
 * */
public enum EmVMeetingVideoModel {
	
	emModelFluent,
	emModelNormalQuality,
	emModelHighQuality,
	
};
