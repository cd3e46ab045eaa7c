package com.pc.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose text that does not fit scrolls as a marquee (the chat window's
 * new-message tip).
 */
public class TextViewPlus extends TextView {

	public TextViewPlus(Context context) {
		super(context);
		init();
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// a marquee runs only in a focused view
		return true;
	}
}
