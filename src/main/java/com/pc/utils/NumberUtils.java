/*
 * Maps true to 1 and false to 0, and reads any non-zero int back as true.
 */
package com.pc.utils;

/**
 * 数值转换
 */
public final class NumberUtils {

	private NumberUtils() {
	}

	/** true为1，false为0 */
	public static int bool2Int(boolean value) {
		return value ? 1 : 0;
	}

	/** 非0为true */
	public static boolean int2Bool(int value) {
		return value != 0;
	}
}
