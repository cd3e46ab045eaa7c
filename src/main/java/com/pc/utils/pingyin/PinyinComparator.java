/*
 * Orders strings one char at a time. Where two differing chars both have a Hanyu Pinyin reading,
 * they are ordered by the spelling of their first readings. Otherwise they are ordered by numeric
 * char value. If all shared positions tie, the shorter string sorts first. Any exception, such as
 * a null argument reaching length(), makes the result 0.
 */
package com.pc.utils.pingyin;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 *@Description	汉字拼音比较器
 */
public class PinyinComparator implements Comparator<String> {

	/**
	 * 比较时是否忽略大小写
	 */
	private boolean mIgnoreCase = false;
	/**
	 *           默认为false
	 */
	public PinyinComparator() {
	}
	/**
	 * @param _IgnoreCase
	 *            为true时：忽略大小写，为false时：区分大小写
	 */
	public PinyinComparator(boolean _IgnoreCase) {
		mIgnoreCase = _IgnoreCase;
	}
	@Override
	public int compare(String llhs, String lrhs) {
		int result = 0;
		try {
			if (mIgnoreCase) {
				if (llhs != null && llhs.length() > 0) {
					llhs = llhs.toLowerCase();
				}
				if (lrhs != null && lrhs.length() > 0) {
					lrhs = lrhs.toLowerCase();
				}
			}
			for (int i = 0; i < llhs.length() && i < lrhs.length(); i++) {
				int codePoint1 = llhs.charAt(i);
				int codePoint2 = lrhs.charAt(i);
				if (Character.isSupplementaryCodePoint(codePoint1)
						|| Character.isSupplementaryCodePoint(codePoint2)) {
					i++;
				}
				if (codePoint1 != codePoint2) {
					if (Character.isSupplementaryCodePoint(codePoint1)
							|| Character.isSupplementaryCodePoint(codePoint2)) {
						return Integer.valueOf(codePoint1).compareTo(
								Integer.valueOf(codePoint2));
					}
					// This cast loses nothing, because the value came from charAt.
					String pinyin1 = pinyin((char) codePoint1);
					String pinyin2 = pinyin((char) codePoint2);
					// If either char has no reading, code values decide. For example, 'a' (97)
					// sorts before '中' (20013).
					if (pinyin1 != null && pinyin2 != null) {
						// Homophones with the same first reading count as equal, and the loop
						// moves on to the next position.
						if (!pinyin1.equals(pinyin2)) {
							// Readings from pinyin4j end in a tone digit, so the same syllable
							// with different tones is ordered by that digit.
							return mIgnoreCase ? pinyin1
									.compareToIgnoreCase(pinyin2) : pinyin1
									.compareTo(pinyin2);
						}
					} else {
						return Integer.valueOf(codePoint1).compareTo(
								Integer.valueOf(codePoint2));
					}
				}
			}

			// After a tied common prefix, length decides. For example, "ab" sorts before "abc",
			// and equal lengths give 0.
			result = Integer.valueOf(llhs.length()).compareTo(
					Integer.valueOf(lrhs.length()));
		} catch (Exception e) {
		}
		return result;
	}

	private String pinyin(char input) {
		String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(input);
		if (pinyinArray == null) {
			return null;
		}
		// For a character with several readings, only the first one is used.
		return pinyinArray[0];
	}

}
