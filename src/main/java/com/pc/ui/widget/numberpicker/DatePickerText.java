/*
 * Keeps one selected date in mDate and mirrors it on three equal-width wheels in a row. Any wheel
 * turn rebuilds the date from all three wheels. setDate then clamps it between the min and max
 * days, and updatePickers narrows each wheel's range to what is still allowed before setting its
 * value. The finished listener reads the stored date once a wheel stops.
 */
package com.pc.ui.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * A date picker of three wheels: year, month (shown 1 to 12, given and read 0 to 11 as in
 * Calendar) and day. The days follow the month chosen, and the date stays between the minimum
 * and maximum dates. When a wheel comes to rest the listener hears the date.
 */
public class DatePickerText extends LinearLayout {

	public interface OnDateChangedFinishedListener {
		void onDateChangedFinished(DatePickerText view, int year, int monthOfYear, int dayOfMonth);
	}

	private static final int DEFAULT_MIN_YEAR = 1900;
	private static final int DEFAULT_MAX_YEAR = 2100;

	private final NumberPickerText mYearPicker;
	private final NumberPickerText mMonthPicker;
	private final NumberPickerText mDayPicker;
	/**
	 * Starts as the current moment; after any setDate it holds midnight of a day within the
	 * bounds.
	 */
	private final Calendar mDate = Calendar.getInstance();
	private final Calendar mMinDate = Calendar.getInstance();
	private final Calendar mMaxDate = Calendar.getInstance();
	private OnDateChangedFinishedListener mListener;

	public DatePickerText(Context context) {
		this(context, null);
	}

	public DatePickerText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		mMinDate.clear();
		mMinDate.set(DEFAULT_MIN_YEAR, Calendar.JANUARY, 1);
		mMaxDate.clear();
		mMaxDate.set(DEFAULT_MAX_YEAR, Calendar.DECEMBER, 31);
		mYearPicker = addPicker(context);
		mMonthPicker = addPicker(context);
		mDayPicker = addPicker(context);
		updatePickers();
	}

	private NumberPickerText addPicker(Context context) {
		NumberPickerText picker = new NumberPickerText(context);
		picker.setOnValueChangedListener(new NumberPickerText.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerText picker, int oldVal, int newVal) {
				// Reads all three wheels whichever one moved, minus one for the 1-to-12 month
				// wheel, and cuts the day to the month's length, e.g. day 31 with February 2023
				// chosen gives 28, so setDate does not roll over into March.
				int day = mDayPicker.getValue();
				int month = mMonthPicker.getValue() - 1;
				int year = mYearPicker.getValue();
				Calendar c = Calendar.getInstance();
				c.clear();
				c.set(year, month, 1);
				setDate(year, month, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
			}
		});
		picker.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence valStr) {
				// Reports the stored, already clamped date, with the month 0 to 11.
				if (mListener != null) {
					mListener.onDateChangedFinished(DatePickerText.this, getYear(), getMonth(), getDayOfMonth());
				}
			}
		});
		addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		return picker;
	}

	public void setOnDateChangedFinishedListener(OnDateChangedFinishedListener listener) {
		mListener = listener;
	}

	public void updateDate(int year, int month, int dayOfMonth) {
		setDate(year, month, dayOfMonth);
	}

	public void setMinDate(long minDate) {
		mMinDate.setTimeInMillis(minDate);
		// Re-applies the current date so it is pulled inside the new bound and the wheel ranges
		// follow it.
		setDate(getYear(), getMonth(), getDayOfMonth());
	}

	public void setMaxDate(long maxDate) {
		mMaxDate.setTimeInMillis(maxDate);
		setDate(getYear(), getMonth(), getDayOfMonth());
	}

	public int getYear() {
		return mDate.get(Calendar.YEAR);
	}

	public int getMonth() {
		return mDate.get(Calendar.MONTH);
	}

	public int getDayOfMonth() {
		return mDate.get(Calendar.DAY_OF_MONTH);
	}

	private void setDate(int year, int month, int dayOfMonth) {
		// clear() drops the time of day; Calendar is lenient by default, so a day past the month's
		// end rolls over, e.g. (2024, 1, 30) becomes 1 March 2024.
		mDate.clear();
		mDate.set(year, month, dayOfMonth);
		// Bounds are compared at midnight of their day because setMinDate and setMaxDate may store
		// a time of day; a date on the minimum day is then equal, not before, and stays as set.
		if (mDate.before(startOfDay(mMinDate))) {
			mDate.setTimeInMillis(startOfDay(mMinDate).getTimeInMillis());
		} else if (mDate.after(startOfDay(mMaxDate))) {
			mDate.setTimeInMillis(startOfDay(mMaxDate).getTimeInMillis());
		}
		updatePickers();
	}

	private static Calendar startOfDay(Calendar c) {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return day;
	}

	private void updatePickers() {
		int year = getYear(), month = getMonth();
		// Month limits apply only in a bound year and day limits only in a bound month; e.g. with
		// minimum 15 March 2020 and date 20 March 2020, months run 3 to 12 and days 15 to 31.
		boolean minYear = year == mMinDate.get(Calendar.YEAR), maxYear = year == mMaxDate.get(Calendar.YEAR);
		boolean minMonth = minYear && month == mMinDate.get(Calendar.MONTH);
		boolean maxMonth = maxYear && month == mMaxDate.get(Calendar.MONTH);
		setRange(mYearPicker, mMinDate.get(Calendar.YEAR), mMaxDate.get(Calendar.YEAR), year);
		setRange(mMonthPicker, minYear ? mMinDate.get(Calendar.MONTH) + 1 : 1,
				maxYear ? mMaxDate.get(Calendar.MONTH) + 1 : 12, month + 1);
		setRange(mDayPicker, minMonth ? mMinDate.get(Calendar.DAY_OF_MONTH) : 1,
				maxMonth ? mMaxDate.get(Calendar.DAY_OF_MONTH) : mDate.getActualMaximum(Calendar.DAY_OF_MONTH),
				getDayOfMonth());
	}

	private static void setRange(NumberPickerText picker, int min, int max, int value) {
		// Orders the two calls so min never exceeds max in between: when the new min is above the
		// current max, e.g. days 1 to 28 moving to 30 to 31, max goes up first.
		if (min > picker.getMaxValue()) {
			picker.setMaxValue(max);
			picker.setMinValue(min);
		} else {
			picker.setMinValue(min);
			picker.setMaxValue(max);
		}
		picker.setValue(value);
	}
}
