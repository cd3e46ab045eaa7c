/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j, either as full syllables or as
 * first letters. Both public methods walk the string one char at a time through pinyin, which
 * yields null for characters pinyin4j has no reading for, so those are copied unchanged.
 */
package com.pc.utils.pingyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），多音字取第一个读音，非汉字原样保留
 */
public final class PingYinUtil {

	/**
	 * Shared, configured once in the static block and only read afterwards; WITH_V writes ü as v,
	 * so 绿 becomes lv.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	private PingYinUtil() {
	}

	private static String pinyin(char c) {
		try {
			String[] arr = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			// A character with several readings gives several entries, and only the first is used.
			return arr == null || arr.length == 0 ? null : arr[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}

	/** 全拼，小写无声调，如 "张三a" -> "zhangsana"；null返回"" */
	public static String getPingYin(String src) {
		if (src == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			String py = pinyin(c);
			// Syllables are joined with no separator, so "张三" gives "zhangsan" here and "zs" from
			// converterToFirstSpell.
			sb.append(py != null ? py : String.valueOf(c));
		}
		return sb.toString();
	}

	/** 各字拼音的首字母，如 "张三a" -> "zsa"；null返回"" */
	public static String converterToFirstSpell(String src) {
		if (src == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			String py = pinyin(c);
			sb.append(py != null && py.length() > 0 ? py.charAt(0) : c);
		}
		return sb.toString();
	}
}
