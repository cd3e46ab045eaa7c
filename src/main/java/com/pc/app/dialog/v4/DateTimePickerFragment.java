package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.pc.app.dialog.DateTimePickerDialog;
import com.pc.app.dialog.IOnDatetimePickerSet;

import java.util.Calendar;

/**
 * Shows a DateTimePickerDialog for the caller's calendar. An accepted pick is written into that
 * calendar before the caller's IOnDatetimePickerSet hears of it; getPreCalendar keeps the value
 * it had before, so a caller can roll a pick back.
 */
public class DateTimePickerFragment extends PcDialogFragmentV4 {

	private final Calendar mCalendar;
	private final Calendar mPreCalendar = Calendar.getInstance();
	private final IOnDatetimePickerSet mOnDatetimePickerSet;
	private final DateTimePickerDialog.OnClickDoneListener mOnClickDoneListener;

	public DateTimePickerFragment(Calendar calendar, IOnDatetimePickerSet onDatetimePickerSet,
			DateTimePickerDialog.OnClickDoneListener onClickDoneListener) {
		mCalendar = calendar == null ? Calendar.getInstance() : calendar;
		mPreCalendar.setTimeInMillis(mCalendar.getTimeInMillis());
		mOnDatetimePickerSet = onDatetimePickerSet;
		mOnClickDoneListener = onClickDoneListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DateTimePickerDialog(getActivity(), mCalendar, new IOnDatetimePickerSet() {
			@Override
			public void onDatetimeSet(Calendar c) {
				mPreCalendar.setTimeInMillis(mCalendar.getTimeInMillis());
				mCalendar.setTimeInMillis(c.getTimeInMillis());
				if (mOnDatetimePickerSet != null) {
					mOnDatetimePickerSet.onDatetimeSet(mCalendar);
				}
			}

			@Override
			public void onDatetimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
				if (mOnDatetimePickerSet != null) {
					mOnDatetimePickerSet.onDatetimeSet(year, monthOfYear, dayOfMonth, hourOfDay, minute);
				}
			}

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				if (mOnDatetimePickerSet != null) {
					mOnDatetimePickerSet.onTimeChanged(view, hourOfDay, minute);
				}
			}

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if (mOnDatetimePickerSet != null) {
					mOnDatetimePickerSet.onDateChanged(view, year, monthOfYear, dayOfMonth);
				}
			}
		}, mOnClickDoneListener);
	}

	/** Takes the calendar's time as the current value, also in the dialog if it is open. */
	public void initDatePicker(Calendar calendar) {
		if (calendar == null) {
			return;
		}
		mCalendar.setTimeInMillis(calendar.getTimeInMillis());
		mPreCalendar.setTimeInMillis(calendar.getTimeInMillis());
		if (getDialog() instanceof DateTimePickerDialog) {
			((DateTimePickerDialog) getDialog()).updateDateTime(mCalendar);
		}
	}

	/** The value the calendar had before the last accepted pick. */
	public Calendar getPreCalendar() {
		return mPreCalendar;
	}
}
