package com.pc.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the length of an edit box where an ASCII character counts 1 and any other character 2
 * (so a cap of 1000 holds 1000 Latin or 500 Chinese characters). Input that would pass the cap
 * is cut to what still fits; nothing is accepted once the box is full.
 */
public class PcEditTextLengthFilter implements InputFilter {

	private final int mMax;

	public PcEditTextLengthFilter(int max) {
		mMax = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int keep = mMax - (length(dest, 0, dstart) + length(dest, dend, dest.length()));
		if (keep <= 0) {
			return "";
		}
		if (keep >= length(source, start, end)) {
			return null;
		}
		int i = start;
		while (i < end) {
			int w = weight(source.charAt(i));
			if (w > keep) {
				break;
			}
			keep -= w;
			i++;
		}
		if (i > start && Character.isHighSurrogate(source.charAt(i - 1))) {
			i--;
		}
		return source.subSequence(start, i);
	}

	private static int length(CharSequence s, int start, int end) {
		int len = 0;
		for (int i = start; i < end; i++) {
			len += weight(s.charAt(i));
		}
		return len;
	}

	private static int weight(char c) {
		return c < 0x80 ? 1 : 2;
	}
}
