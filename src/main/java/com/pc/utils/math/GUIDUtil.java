/*
 * Produces random UUID strings, either in the 36-character hyphenated form or with its hyphens
 * stripped to 32 characters.
 */
package com.pc.utils.math;

import java.util.UUID;

public class GUIDUtil {
	/**
	 * 生成36位GUID（含连字符）
	 */
	public static String guid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 生成32位GUID
	 */
	public static String guidWithoutHyphens() {
		return UUID.randomUUID().toString().replaceAll("-", "");
	}
}
