/*
 * Encodes VOD permissions as ordinals that read as bit sets: download is 1, live is 2 and play is
 * 4, so 7 means all three. Each check rules out the four ordinals lacking its bit. As a result,
 * ints outside 0 to 7 pass every check.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVodRightMask {
	
	emNoRight_Api, //< 无
	emDownLoad_Api,//< 下载
	emLiveVideo_Api,//< 直播
	emDownAndLive_Api, //< 下载和直播
	emPlayVideo_Api, //< 点播
	emDownAndPlay_Api, //< 下载和点播
	emLiveAndPlay_Api, //< 直播和点播
	emDownAndLiveAndPlay_Api, // < 下载和直播和点播
	;
	
	
	
	/**
	 * True for ordinals 2, 3, 6 and 7, the values with the live bit set. For example,
	 * isLiveRight(6) is true and isLiveRight(5) is false.
	 */
	public static boolean isLiveRight(int result) {
	    return result != emNoRight_Api.ordinal() && result != emDownLoad_Api.ordinal() 
	         && result != emPlayVideo_Api.ordinal() && result != emDownAndPlay_Api.ordinal(); 
	}
	
	/**
	 * True for ordinals 4, 5, 6 and 7, the values with the play bit set. For example, 3 (download
	 * and live) gives false.
	 */
	public static boolean isVodRight(int result) {
	    return result != emNoRight_Api.ordinal() && result != emDownLoad_Api.ordinal() 
	         && result != emLiveVideo_Api.ordinal() && result != emDownAndLive_Api.ordinal(); 
	}
	
	/**
	 * True for ordinals 1, 3, 5 and 7, the values with the download bit set.
	 */
	public static boolean isDownloadRight(int result) {
	    return result != emNoRight_Api.ordinal() && result != emLiveVideo_Api.ordinal() 
	         && result != emPlayVideo_Api.ordinal() && result != emLiveAndPlay_Api.ordinal(); 
	}
}
