/*
 * Compares a given model name with the device's Build.MODEL, ignoring case; null never matches.
 */
package com.pc.utils.android.sys;

import android.os.Build;

/**
 * 终端机型
 */
public final class TerminalConstants {

	private TerminalConstants() {
	}

	/** 本机型号（Build.MODEL）是model，不分大小写 */
	public static boolean isTerminal(String model) {
		return model != null && model.equalsIgnoreCase(Build.MODEL);
	}
}
