/*
 * Applies color or clickable styling to ranges of the text a TextView already shows. Each method
 * takes the view's text as a Spannable, adds spans only for ranges that pass isRange, and then
 * sets the text back as spannable.
 */
package com.pc.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.util.List;

/**
 * Spans on a part of a TextView's text. Ranges are {start, end} offsets into the text the view
 * holds; ranges outside it are skipped.
 */
public class TextViewSpanUtil {

	public static void foregroundColor(TextView textView, List<Integer[]> indexList, int color) {
		if (textView == null || indexList == null) {
			return;
		}
		Spannable span = spannable(textView);
		for (Integer[] index : indexList) {
			if (isRange(index, span.length())) {
				// Exclusive flags keep text typed at either boundary outside the range.
				span.setSpan(new ForegroundColorSpan(color), index[0], index[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(span, TextView.BufferType.SPANNABLE);
	}

	public static void setTextClickableSpan(Context context, TextView textView, int start, int end, int style,
			ClickableSpan clickableSpan) {
		if (textView == null) {
			return;
		}
		Spannable span = spannable(textView);
		if (!isRange(new Integer[] { start, end }, span.length())) {
			return;
		}
		span.setSpan(new TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span, TextView.BufferType.SPANNABLE);
		// Without LinkMovementMethod, taps never reach the ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private static Spannable spannable(TextView textView) {
		CharSequence text = textView.getText();
		// Reusing an existing Spannable keeps spans from earlier calls, so calls stack.
		return text instanceof Spannable ? (Spannable) text : new SpannableString(text);
	}

	private static boolean isRange(Integer[] index, int length) {
		// {2,5} on text of length 5 passes; the empty {5,5} and the overrunning {3,6} do not.
		return index != null && index.length >= 2 && index[0] != null && index[1] != null && index[0] >= 0
				&& index[0] < index[1] && index[1] <= length;
	}
}
