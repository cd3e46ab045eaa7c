/*
 * List helpers: one removes repeated strings in place, keeping first-occurrence order; the other
 * builds a comparator that puts a chosen string first and orders the rest with PinyinComparator.
 */
package com.pc.utils.collection;

import com.pc.utils.pingyin.PinyinComparator;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 集合工具
 */
public final class PcCollections {

	private PcCollections() {
	}

	/** 去掉重复的字符串，保留各自第一次出现的位置 */
	public static void removeDuplicate4String(List<String> list) {
		if (list == null || list.size() < 2) {
			return;
		}
		// The LinkedHashSet keeps only the first copy of each string, in list order, so [b, a, b]
		// becomes [b, a]; a null element stays once.
		LinkedHashSet<String> set = new LinkedHashSet<String>(list);
		list.clear();
		list.addAll(set);
	}

	/** first排在最前，其余按拼音（不分大小写）排序 */
	public static Comparator<String> sortStr(final String first) {
		final PinyinComparator pinyin = new PinyinComparator(true);
		return new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				boolean aFirst = first != null && first.equals(a);
				boolean bFirst = first != null && first.equals(b);
				if (aFirst || bFirst) {
					// Two copies of first compare as 0; otherwise the one equal to first sorts
					// ahead.
					return aFirst == bFirst ? 0 : (aFirst ? -1 : 1);
				}
				return pinyin.compare(a, b);
			}
		};
	}
}
