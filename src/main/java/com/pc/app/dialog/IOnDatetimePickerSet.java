package com.pc.app.dialog;

import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Implementers must provide all four methods. Confirmation arrives both as a Calendar and as
 * separate fields, with the month 0-11 and the hour 0-23. Live edits arrive separately through
 * onTimeChanged and onDateChanged.
 */
public interface IOnDatetimePickerSet {

	/**
	 * 点击确定时数据
	 * @param c
	 */
	public void onDatetimeSet(Calendar c);

	/**
	 * 点击确定时数据
	 * @param year
	 *            The year that was set
	 * @param monthOfYear
	 *            The month that was set (0-11) for compatibility with
	 *            {@link Calendar}.
	 * @param dayOfMonth
	 *            The day of the month that was set
	 */
	public void onDatetimeSet(int year, int monthOfYear, int dayOfMonth,
			int hourOfDay, int minute);
	
	/**
	 * The callback used to indicate the user changed the time.
	 * 
	 * @param view
	 *            The view associated with this listener.
	 * @param hourOfDay
	 *            The current hour.
	 * @param minute
	 *            The current minute.
	 */
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute);
	
	/**
	 * 日期被改变
	 * 
	 * @param view
	 *            The view associated with this listener.
	 * @param year
	 *            The year that was set.
	 * @param monthOfYear
	 *            The month that was set (0-11) for compatibility with
	 *            {@link Calendar}.
	 * @param dayOfMonth
	 *            The day of the month that was set.
	 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth);
}
