/*
 * Regex and code-point checks on input strings; every check returns false for null, and the
 * pattern checks other than isPic trim first.
 */
package com.pc.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public final class ValidateUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** E.164号码：1到15位数字 */
	private static final Pattern E164 = Pattern.compile("^\\d{1,15}$");

	private static final Pattern NUMBER = Pattern.compile("^\\d+$");

	/**
	 * Each of the four parts is 0 to 255 without a leading zero, so 01 in any part fails.
	 */
	private static final Pattern IPV4 = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

	/** 聊天内容里的图片占位符，序号从200起，与ChatManagerFormater.findIndexs一致 */
	private static final Pattern PIC = Pattern.compile("^<\\\\([1-9][0-9]{3,}|[2-9][0-9][0-9])>$");

	private ValidateUtils() {
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	public static boolean isE164(String str) {
		return str != null && E164.matcher(str.trim()).matches();
	}

	/** 全为数字 */
	public static boolean isNumber(String str) {
		return str != null && NUMBER.matcher(str.trim()).matches();
	}

	/** 点分十进制IPv4地址 */
	public static boolean isIP(String str) {
		return str != null && IPV4.matcher(str.trim()).matches();
	}

	/** 整段内容是一个图片占位符 */
	public static boolean isPic(String str) {
		// The whole untrimmed string must be a backslash and a number in angle brackets, the
		// number 200 to 999 or four or more digits without a leading zero; e.g. <\200> matches and
		// <\199> does not.
		return str != null && PIC.matcher(str).matches();
	}

	/** 含有表情符号（补充平面字符、杂项符号与装饰符号等） */
	public static boolean containsEmoji(String str) {
		if (str == null) {
			return false;
		}
		// Steps by code point so a surrogate pair reaches isEmoji as one value, which the range
		// from 0x1F000 up catches.
		for (int i = 0; i < str.length();) {
			int cp = str.codePointAt(i);
			if (isEmoji(cp)) {
				return true;
			}
			i += Character.charCount(cp);
		}
		return false;
	}

	private static boolean isEmoji(int cp) {
		return cp >= 0x1F000 // 补充平面的表情、符号
				|| (cp >= 0x2600 && cp <= 0x27BF) // 杂项符号、装饰符号
				|| (cp >= 0x2B00 && cp <= 0x2BFF) // 箭头等符号
				|| (cp >= 0xFE00 && cp <= 0xFE0F) // 变体选择符
				|| cp == 0x200D || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D
				|| cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
	}
}
