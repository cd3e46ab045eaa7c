/*
 * Checks the length and plain-text filters and the two number key listeners on fresh EditTexts
 * built on the Robolectric application.
 */
package com.pc.text;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import com.utils.ui.filter.editfilter.E164NumberKeyListener;
import com.utils.ui.filter.editfilter.IPNumberKeyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The edit boxes' filters and key listeners, set as the screens set them.
 */
@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

	private EditText edit() {
		return new EditText(RuntimeEnvironment.getApplication());
	}

	@Test
	public void lengthFilterCountsWideCharactersTwiceAndCutsWhatPassesTheCap() {
		EditText e = edit();
		// The cap is 6 and CJK characters count 2. "ab会议" is 2 + 4 = 6 and fits, and the appended
		// letter would make 7, so it is refused.
		e.setFilters(new InputFilter[] { new PcEditTextLengthFilter(6) });
		e.setText("ab会议");
		assertEquals("ab会议", e.getText().toString());
		e.getText().append("c");
		assertEquals("ab会议", e.getText().toString());
		// "会议室ab" is 6 + 2 = 8, so the letters are dropped. "a会议室" is 1 + 6 = 7, so the last
		// character goes and 5 remain.
		e.setText("会议室ab");
		assertEquals("会议室", e.getText().toString());
		e.setText("a会议室");
		assertEquals("a会议", e.getText().toString());
	}

	@Test
	public void plainTextFilterDropsEmojiAndStyling() {
		EditText e = edit();
		// The length filter runs first. The plain-text filter then removes the surrogate-pair
		// emoji, the heart sign and the bold span.
		e.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20), new PcPlainTextFilter() });
		SpannableString s = new SpannableString("Room\uD83D\uDE00 1\u2764");
		s.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
		e.setText(s);
		assertEquals("Room 1", e.getText().toString());
		assertEquals(0, e.getText().getSpans(0, e.length(), StyleSpan.class).length);
	}

	@Test
	public void numberKeyListenersRefuseKeysOutsideTheirSet() {
		EditText ip = edit();
		ip.setKeyListener(new IPNumberKeyListener());
		EditText e164 = edit();
		e164.setKeyListener(new E164NumberKeyListener());
		// IP accepts digits and the dot, and E164 accepts digits and the pound key. A is refused
		// by both, which leaves "1.2" and "1#2".
		int[] keys = { KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_POUND,
				KeyEvent.KEYCODE_2 };
		for (int key : keys) {
			for (EditText e : new EditText[] { ip, e164 }) {
				e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			}
		}
		assertEquals("1.2", ip.getText().toString());
		assertEquals("1#2", e164.getText().toString());
	}
}
