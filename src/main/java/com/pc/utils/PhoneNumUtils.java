/*
 * Trims the input and accepts it if it is 11 digits starting with 1 then 3 to 9, or 0 plus 2 to 3
 * digits, an optional dash or space, and 7 to 8 digits not starting with 0.
 */
package com.pc.utils;

import java.util.regex.Pattern;

/**
 * 电话号码校验
 */
public final class PhoneNumUtils {

	/** 11位手机号 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 带区号的固定电话，如 010-12345678、0512 1234567 */
	private static final Pattern FIXED = Pattern.compile("^0\\d{2,3}[- ]?[1-9]\\d{6,7}$");

	private PhoneNumUtils() {
	}

	/** 手机号或带区号的固话，前后空白不计 */
	public static boolean isPhoneNum(String num) {
		if (StringUtils.isNull(num)) {
			return false;
		}
		String s = num.trim();
		return MOBILE.matcher(s).matches() || FIXED.matcher(s).matches();
	}
}
