/*
 * Who may start or withdraw sharing. toEmDesktopShareLimit decodes an ordinal into one of the two
 * limits.
 */
package com.dallalix.truetouch.vconf.constant;

/**电子白板发起与撤销权限*/
public enum EmDesktopShareLimit {
	/**主席与发言人*/
	emLimit_Speaker,
	/**所有人*/
	emLimit_All;
	
	public static EmDesktopShareLimit toEmDesktopShareLimit(int s) {
		// Only 1 gives emLimit_All. 0 and every other int give emLimit_Speaker.
		EmDesktopShareLimit ret = EmDesktopShareLimit.emLimit_Speaker;
		if (s == emLimit_Speaker.ordinal()) {
			ret = EmDesktopShareLimit.emLimit_Speaker;
		} else if (s == emLimit_All.ordinal()) {
			ret = EmDesktopShareLimit.emLimit_All;
		} else {
			ret = EmDesktopShareLimit.emLimit_Speaker;
		}
		return ret;
	}
}
