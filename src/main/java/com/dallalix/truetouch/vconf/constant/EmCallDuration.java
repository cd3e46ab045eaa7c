/*
 * Five call-duration presets running from one minute to 24 hours. toEmCallDuration maps an integer
 * ordinal back to a preset.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmCallDuration {
    emVeryShort,//1分钟
    emShort,    //5分钟
    emNormal,   //1小时(默认)
    emLong,     //8小时
    emVeryLong; //24小时
    
	public static EmCallDuration toEmCallDuration(int s) {
		// Any int outside 0 to 4 falls back to emNormal. For example, 7 yields emNormal.
		EmCallDuration ret = EmCallDuration.emNormal;
		if (s == emVeryShort.ordinal()) {
			ret = EmCallDuration.emVeryShort;
		} else if (s == emShort.ordinal()) {
			ret = EmCallDuration.emShort;
		} else if (s == emNormal.ordinal()) {
			ret = EmCallDuration.emNormal;
		} else if (s == emLong.ordinal()) {
			ret = EmCallDuration.emLong;
		} else if (s == emVeryLong.ordinal()) {
			ret = EmCallDuration.emVeryLong;
		}
		return ret;
	}
}
