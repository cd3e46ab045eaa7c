/*
 * Null-tolerant string helpers: emptiness and equality checks, parsing with defaults, version
 * comparison, digit-to-Chinese conversion, byte-length measuring and cutting, and a blocking HTTP
 * GET. The parsers and checks treat null and blank input alike through isNull.
 */
package com.pc.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 字符串工具类
 */
public final class StringUtils {

	public static final String EMPTY = "";

	private static final String[] CHINESE_NUMS = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	private StringUtils() {
	}

	/** null、空串或只有空白时为true */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 同isNull，另把"null"字样也当作空 */
	public static boolean isNULL(String str) {
		return isNull(str) || "null".equalsIgnoreCase(str.trim());
	}

	/** null或空串为true，空白不算空 */
	public static boolean isNullNotTrim(String str) {
		return str == null || str.length() == 0;
	}

	/** 两者都为null，或内容相同 */
	public static boolean equals(CharSequence a, CharSequence b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		// Compares text via toString, so a StringBuilder and a String with the same characters are
		// equal; unlike isEquals, two nulls count as equal.
		return a.toString().equals(b.toString());
	}

	/** 两者都不为空且内容相同 */
	public static boolean isEquals(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		return a.equals(b);
	}

	/** 两者都不为null且相同，ignoreCase时不分大小写 */
	public static boolean equalsStr(String a, String b, boolean ignoreCase) {
		if (a == null || b == null) {
			return false;
		}
		return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean containsOne(String src, String[] keys) {
		return containsOne(src, false, keys);
	}

	/** src含有keys中任一非空串时为true */
	public static boolean containsOne(String src, boolean ignoreCase, String... keys) {
		if (src == null || keys == null) {
			return false;
		}
		String s = ignoreCase ? src.toLowerCase() : src;
		for (String key : keys) {
			// Empty keys are skipped, because every string contains the empty string and they
			// would always match.
			if (isNullNotTrim(key)) {
				continue;
			}
			if (s.contains(ignoreCase ? key.toLowerCase() : key)) {
				return true;
			}
		}
		return false;
	}

	/** 替换全部target，src为null时返回null */
	public static String replace(String src, String target, String replacement) {
		// An empty target returns src unchanged, since String.replace with an empty target would
		// insert the replacement between every character; a null replacement deletes each target.
		if (src == null || isNullNotTrim(target)) {
			return src;
		}
		return src.replace(target, replacement == null ? "" : replacement);
	}

	public static String trim(String str) {
		return str == null ? null : str.trim();
	}

	/** 去掉所有空白字符 */
	public static String deleteWhiteSpace(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (!Character.isWhitespace(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static int str2Int(String str) {
		return str2Int(str, 0);
	}

	public static int str2Int(String str, int defValue) {
		if (isNull(str)) {
			return defValue;
		}
		try {
			// Text out of int range, e.g. "99999999999", fails to parse and yields defValue like
			// any other bad text.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static long str2Long(String str) {
		return str2Long(str, 0L);
	}

	public static long str2Long(String str, long defValue) {
		if (isNull(str)) {
			return defValue;
		}
		try {
			return Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static float str2Float(String str, float defValue) {
		if (isNull(str)) {
			return defValue;
		}
		try {
			return Float.parseFloat(str.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static double str2Double(String str, double defValue) {
		if (isNull(str)) {
			return defValue;
		}
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static boolean str2Boolean(String str) {
		return str2Boolean(str, false);
	}

	/** "true"/"false"（不分大小写）或数字（非0为true），其它返回defValue */
	public static boolean str2Boolean(String str, boolean defValue) {
		if (isNull(str)) {
			return defValue;
		}
		String s = str.trim();
		if ("true".equalsIgnoreCase(s)) {
			return true;
		}
		if ("false".equalsIgnoreCase(s)) {
			return false;
		}
		try {
			// Only whole numbers count: "2" gives true, "0" false, and "1.0" falls to defValue.
			return Long.parseLong(s) != 0;
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/** 按点分段比较版本号，返回负数、0或正数；段缺失按0，非数字段按字符串比较 */
	public static int compareVersion(String v1, String v2) {
		if (isNull(v1) || isNull(v2)) {
			// A blank version sorts before any non-blank one; two blanks are equal.
			return isNull(v1) ? (isNull(v2) ? 0 : -1) : 1;
		}
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			// A missing segment reads as "0", so "1.2" equals "1.2.0"; numeric segments compare by
			// value, so "1.10" is above "1.2". A non-numeric segment, including an empty one from
			// "1..2", falls back to String.compareTo, whose result can be any int.
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int r;
			try {
				r = Long.compare(Long.parseLong(x), Long.parseLong(y));
			} catch (NumberFormatException e) {
				r = x.compareTo(y);
			}
			if (r != 0) {
				return r;
			}
		}
		return 0;
	}

	/** 阿拉伯数字逐位转为中文数字，如 12 -> "一二"，10 -> "十" */
	public static String convertNumeral2ChineseNum(int num) {
		// Values 10 to 99 are spelled as Chinese numbers, e.g. 12 gives 十二 and 35 gives 三十五;
		// anything else, including 0 to 9, 100 and up and negatives, goes digit by digit through
		// the String overload, e.g. 105 gives 一零五.
		if (num == 10) {
			return "十";
		}
		if (num > 10 && num < 20) {
			return "十" + CHINESE_NUMS[num % 10];
		}
		if (num >= 20 && num < 100) {
			return CHINESE_NUMS[num / 10] + "十" + (num % 10 == 0 ? "" : CHINESE_NUMS[num % 10]);
		}
		return convertNumeral2ChineseNum(String.valueOf(num));
	}

	public static String convertNumeral2ChineseNum(String num) {
		if (isNull(num)) {
			return "";
		}
		String s = num.trim();
		// Exactly two digits go through the int overload, so "05" parses to 5, comes back as "5"
		// and gives 五; the recursion ends after that one round trip.
		if (s.matches("\\d{2}")) {
			return convertNumeral2ChineseNum(Integer.parseInt(s));
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append(c >= '0' && c <= '9' ? CHINESE_NUMS[c - '0'] : String.valueOf(c));
		}
		return sb.toString();
	}

	/** 字节数（UTF-8） */
	public static int characterCount(String str) {
		// Counts bytes in the platform default charset, UTF-8 on Android.
		return str == null ? 0 : str.getBytes().length;
	}

	/** 按英文字符计长度：ASCII算1，其它算2 */
	public static int lengthByEnglish(String str) {
		if (str == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < str.length(); i++) {
			// Works on UTF-16 code units, so a character stored as a surrogate pair counts 4.
			len += str.charAt(i) < 0x80 ? 1 : 2;
		}
		return len;
	}

	/** 取开头不超过maxBytes字节的部分，不截断字符 */
	public static String substring(String str, int maxBytes) {
		if (str == null || maxBytes <= 0) {
			return "";
		}
		int bytes = 0;
		int i = 0;
		// Walks whole code points so a surrogate pair is never split, and stops before the first
		// one that would pass maxBytes; e.g. "ab中" with 4 bytes gives "ab", as 中 takes 3 bytes in
		// UTF-8.
		while (i < str.length()) {
			int cp = str.codePointAt(i);
			int n = new String(Character.toChars(cp)).getBytes().length;
			if (bytes + n > maxBytes) {
				break;
			}
			bytes += n;
			i += Character.charCount(cp);
		}
		return str.substring(0, i);
	}

	/** 参数中最小的非负数，都为负时返回-1 */
	public static int getMiniPositiveNum(int... nums) {
		int min = -1;
		for (int n : nums) {
			// Zero counts as non-negative; e.g. (5, -1, 3) gives 3 and no arguments give -1.
			if (n >= 0 && (min < 0 || n < min)) {
				min = n;
			}
		}
		return min;
	}

	/** GET请求url，返回响应体；非200时返回null，url为空时返回null */
	public static String getJsonFromNet(String url) throws IOException {
		if (isNull(url)) {
			return null;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
