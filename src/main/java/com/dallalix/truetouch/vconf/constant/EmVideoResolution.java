/*
 * Lists video resolutions, beginning with auto, and turns a resolution's ordinal into a display
 * label. Callers pass a plain int, and getVideoResolution compares it against each constant's
 * ordinal(). The order of the constants is therefore part of the contract: inserting or reordering
 * entries changes which label a given int produces. Auto, the emVResEnd marker and any
 * out-of-range int all yield an empty label, so a blank result does not tell apart "automatic" and
 * "unknown".
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVideoResolution {

	/**
	 * Ordinal 0. The label method returns an empty string for this constant rather than a word
	 * such as "auto".
	 */
	emVResolutionAuto, // 自动
	emVSQCIF, emVQCIF, emVCIF, emV2CIF, emV4CIF, emV16CIF, emVGA352x240, emVGA704x480, emVGA640x480, emVGA800x600, emVGA1024x768, emVSQCIF112x96,
	emVSQCIF96x80, emVHD720p, emVHD1080p,
	emVGA1280x1024,
	emVGA1280x800,
	emVGA1280x768,
	emVGA1440x900,
	emVGA1360x768,
	/** 宽屏分辨率 */
	emVGA1680x1050, emVGA1280x960, emVGA1366x768, emVGA480x352
	, emVWCIF, emVW4CIF
	, emVUXGA1600x1200
	, emVResEnd;

	/**
	 * The checks run in declaration order and stop at the first matching ordinal. For example, 14
	 * is emVHD720p's ordinal, since auto is 0 and the SQCIF-to-96x80 run fills 1 through 13, so it
	 * returns "HD720p". The value 29 is emVResEnd's ordinal and falls through to the final else.
	 */
	public static String getVideoResolution(int resolution) {
		if (resolution == emVResolutionAuto.ordinal()) {
			return "";
		} else if (resolution == emVSQCIF.ordinal()) {
			return "SQCIF";
		} else if (resolution == emVQCIF.ordinal()) {
			return "QCIF";
		} else if (resolution == emVCIF.ordinal()) {
			return "CIF";
		} else if (resolution == emV2CIF.ordinal()) {
			return "2CIF";
		} else if (resolution == emV4CIF.ordinal()) {
			return "4CIF";
		} else if (resolution == emV16CIF.ordinal()) {
			return "16CIF";
		} else if (resolution == emVGA352x240.ordinal()) {
			return "352x240";
		} else if (resolution == emVGA704x480.ordinal()) {
			return "704x480";
		} else if (resolution == emVGA640x480.ordinal()) {
			return "640x480";
		} else if (resolution == emVGA800x600.ordinal()) {
			return "800x600";
		} else if (resolution == emVGA1024x768.ordinal()) {
			return "1024x768";
		} else if (resolution == emVSQCIF112x96.ordinal()) {
			return "112x96";
		} else if (resolution == emVSQCIF96x80.ordinal()) {
			return "96x80";
		} else if (resolution == emVHD720p.ordinal()) {
			return "HD720p";
		} else if (resolution == emVHD1080p.ordinal()) {
			return "HD1080p";
		} else if (resolution == emVGA1280x1024.ordinal()) {
			return "1280x1024";
		} else if (resolution == emVGA1280x800.ordinal()) {
			return "1280x800";
		} else if (resolution == emVGA1280x768.ordinal()) {
			return "1280x768";
		} else if (resolution == emVGA1440x900.ordinal()) {
			return "1440x900";
		} else if (resolution == emVGA1360x768.ordinal()) {
			return "1360x768";
		} else if (resolution == emVGA1680x1050.ordinal()) {
			return "1680x1050";
		} else if (resolution == emVGA1280x960.ordinal()) {
			return "1280x960";
		} else if (resolution == emVGA1366x768.ordinal()) {
			return "1366x768";
		} else if (resolution == emVGA480x352.ordinal()) {
			return "480x352";
		} else if (resolution == emVWCIF.ordinal()) {
			return "WCIF";
		} else if (resolution == emVW4CIF.ordinal()) {
			return "W4CIF";
		} else if (resolution == emVUXGA1600x1200.ordinal()) {
			return "1600x1200";
		} else {
			return "";
		}
	}
}
