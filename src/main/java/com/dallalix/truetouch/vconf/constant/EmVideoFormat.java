/*
 * Maps codec ordinals to short display names such as H264, with an end marker ending the list.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVideoFormat {
	emVH261,
	emVH262,
	emVH263,
	emVH263plus,
	emVH264,
	emVMPEG4,
	emVEnd;
	
	
	
	/**
	 * Compares the int against each ordinal in turn. For example, 4 matches emVH264 and returns
	 * "H264"; emVEnd's ordinal 6, negatives and anything above 6 all return the empty string.
	 */
	public static String getString(int value) {
		if (value == emVH261.ordinal()) {
			return "H261";
		} else if (value == emVH262.ordinal()) {
			return "H262";
		} else if (value == emVH263.ordinal()) {
			return "H263";
		} else if (value == emVH263plus.ordinal()) {
			return "H263plus";
		} else if (value == emVH264.ordinal()) {
			return "H264";
		} else if (value == emVMPEG4.ordinal()) {
			return "MPEG4";
		} else if (value == emVEnd.ordinal()) {
			return "";
		} else {
			return "";
		}
	}
}
