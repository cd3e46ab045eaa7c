package com.pc.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date picker above a 24-hour time picker. On done the OnClickDoneListener may check the pick
 * (getCurrCalendar) and refuse it with setDialogInvalid(true): the dialog then stays open.
 * Otherwise the pick goes to the IOnDatetimePickerSet and the dialog closes.
 */
public class DateTimePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	/** Told when done is tapped, before the pick is taken. */
	public interface OnClickDoneListener extends IOnDatetimePickerListener {
	}

	private final DatePicker mDatePicker;
	private final TimePicker mTimePicker;
	private final IOnDatetimePickerSet mOnDatetimePickerSet;
	private final OnClickDoneListener mOnClickDoneListener;
	private boolean isDialogInvalid;

	public DateTimePickerDialog(Context context, Calendar calendar,
			IOnDatetimePickerSet onDatetimePickerSet, OnClickDoneListener onClickDoneListener) {
		super(context);
		mOnDatetimePickerSet = onDatetimePickerSet;
		mOnClickDoneListener = onClickDoneListener;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mDatePicker = new DatePicker(context);
		mTimePicker = new TimePicker(context);
		mTimePicker.setIs24HourView(true);
		layout.addView(mDatePicker);
		layout.addView(mTimePicker);
		setView(layout);
		updateDateTime(calendar == null ? Calendar.getInstance() : calendar);
		mTimePicker.setOnTimeChangedListener(this);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
				(DialogInterface.OnClickListener) null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces AlertDialog's own handling, which would always close the dialog.
		getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDone();
			}
		});
	}

	/** Shows the date and time of the calendar. */
	public void updateDateTime(Calendar calendar) {
		mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

	/** The date and time the pickers show, to the minute. */
	public Calendar getCurrCalendar() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
				mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
		return c;
	}

	/** Set from OnClickDoneListener to refuse the pick: the dialog stays open. */
	public void setDialogInvalid(boolean invalid) {
		isDialogInvalid = invalid;
	}

	void onDone() {
		isDialogInvalid = false;
		if (mOnClickDoneListener != null) {
			mOnClickDoneListener.onDoneListner(this);
		}
		if (isDialogInvalid) {
			return;
		}
		if (mOnDatetimePickerSet != null) {
			Calendar c = getCurrCalendar();
			mOnDatetimePickerSet.onDatetimeSet(c);
			mOnDatetimePickerSet.onDatetimeSet(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		}
		dismiss();
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (mOnDatetimePickerSet != null) {
			mOnDatetimePickerSet.onDateChanged(view, year, monthOfYear, dayOfMonth);
		}
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		if (mOnDatetimePickerSet != null) {
			mOnDatetimePickerSet.onTimeChanged(view, hourOfDay, minute);
		}
	}
}
