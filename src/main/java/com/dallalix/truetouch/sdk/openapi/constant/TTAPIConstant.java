/*
 * Holds the identifiers TTApiImpl uses to find the other app's package, address its splash
 * activity and name Intent extras. It also holds the minimum version code that call requests need.
 */
package com.dallalix.truetouch.sdk.openapi.constant;

public class TTAPIConstant {
    public final static String packName = "com.dallalix.truelink";
    /**
     * Used both as an Intent action in mackCall and as an activity class name compared in
     * isTTAppInstalled.
     */
    public final static String actvityName = "com.dallalix.truetouch.SplashActivity";
    public final static String exOpenTTKey = "com.dallalix.truetouch.exOpenTT";
    public final static String exE164 = "com.dallalix.truetouch.exE164";
    public final static String exIsAudio = "com.dallalix.truetouch.exIsAudio";
    public final static String exAutoVConf = "com.dallalix.truetouch.exAutoVConf";
	/**用于判断TT是否支持会议的最小详细版本号*/
    public final static int miniVConfSupportAPI = 15;
}
