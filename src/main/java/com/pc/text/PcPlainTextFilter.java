package com.pc.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only plain text into an edit box: styling and images (spans) of pasted text are dropped,
 * and so are emoji and other pictographs (characters outside the basic plane and symbol
 * characters), which a name can not hold.
 */
public class PcPlainTextFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder sb = new StringBuilder(end - start);
		boolean changed = source instanceof Spanned;
		for (int i = start; i < end; ) {
			int cp = Character.codePointAt(source, i);
			int n = Character.charCount(cp);
			if (isPlain(cp)) {
				sb.appendCodePoint(cp);
			} else {
				changed = true;
			}
			i += n;
		}
		return changed ? sb.toString() : null;
	}

	private static boolean isPlain(int cp) {
		if (Character.isSupplementaryCodePoint(cp)) {
			return false;
		}
		int type = Character.getType(cp);
		return type != Character.OTHER_SYMBOL && type != Character.SURROGATE && type != Character.PRIVATE_USE
				&& cp != 0xFE0F && cp != 0x200D;
	}
}
