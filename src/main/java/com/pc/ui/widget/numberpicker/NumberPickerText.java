package com.pc.ui.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel picker of numbers or of texts (setDisplayedValues). Listeners hear each value change
 * while the wheel turns and, once it comes to rest, the text of the value chosen.
 */
public class NumberPickerText extends NumberPicker {

	public interface OnValueChangeListener {
		void onValueChange(NumberPickerText picker, int oldVal, int newVal);
	}

	public interface OnValueChangeFinishedListener {
		void onValueChangeFinished(NumberPickerText picker, CharSequence valStr);
	}

	private OnValueChangeListener mValueChangeListener;
	private OnValueChangeFinishedListener mFinishedListener;
	private boolean mChanged;

	public NumberPickerText(Context context) {
		super(context);
		init();
	}

	public NumberPickerText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mChanged = true;
				if (mValueChangeListener != null) {
					mValueChangeListener.onValueChange(NumberPickerText.this, oldVal, newVal);
				}
			}
		});
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && mChanged) {
					mChanged = false;
					if (mFinishedListener != null) {
						mFinishedListener.onValueChangeFinished(NumberPickerText.this, getValueText());
					}
				}
			}
		});
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		mValueChangeListener = listener;
	}

	public void setOnValueChangeFinishedListener(OnValueChangeFinishedListener listener) {
		mFinishedListener = listener;
	}

	/**
	 * The text shown for the current value.
	 */
	public CharSequence getValueText() {
		String[] values = getDisplayedValues();
		int index = getValue() - getMinValue();
		return values != null && index < values.length ? values[index] : String.valueOf(getValue());
	}

	/**
	 * Texts for the values from the minimum on. A list shorter than the current range first
	 * narrows the range to it (callers set the range right after).
	 */
	@Override
	public void setDisplayedValues(String[] displayedValues) {
		if (displayedValues != null && displayedValues.length > 0
				&& displayedValues.length < getMaxValue() - getMinValue() + 1) {
			super.setDisplayedValues(null);
			setMaxValue(getMinValue() + displayedValues.length - 1);
		}
		super.setDisplayedValues(displayedValues);
	}
}
