/*
 * A bottom-popup DialogFragment that holds a DatePickerText. The constructor supplies the start
 * date, optional minimum and maximum dates, and a finish listener. onViewCreated loads the start
 * date into the picker and applies whichever bounds are set. The listener is attached to the
 * picker and is also called again on every dismissal with the picker's current values.
 * getDatePickerText exposes the widget, which is null until the view has been created.
 */
package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pc.ui.widget.numberpicker.DatePickerText;
import com.pc.utils.dialog.PcDialogUtil;
import com.privatecustom.publiclibs.R;

import java.util.Calendar;

/**
 * 从底部弹出的选择日期的dialogfragment
 * 
 */
public class DatePickerBottomPopupDialogFragment extends PcDialogFragmentV4 {

	/**
	 * 当前日期
	 */
	private Calendar cal;
	/**
	 * 显示的最小日期
	 */
	private Calendar miniCalendar;
	/**
	 * 显示的最大日期
	 */
	private Calendar maxCalendar;
	/**
	 * 选择某天的监听
	 */
	private DatePickerText.OnDateChangedFinishedListener onDateChangedFinishedListener;

	/**
	 *
	 * @param _Calendar
	 *            当前日期,如果为null，则获取当前时间
	 * @param _MiniCalendar
	 *            显示的最小日期,如果为null，则忽略
	 * @param _MaxCalendar
	 *            显示的最大日期,如果为null，则忽略
	 * @param _OnDateChangedListener
	 *            选择某天的监听
	 */
	public DatePickerBottomPopupDialogFragment(Calendar _Calendar,
			Calendar _MiniCalendar, Calendar _MaxCalendar,
			DatePickerText.OnDateChangedFinishedListener _OnDateChangedListener) {
		// A null start date means "now" as of construction, not as of showing.
		if (_Calendar == null) {
			cal = Calendar.getInstance();
		} else {
			cal = _Calendar;
		}
		// Either bound may be null, in which case onViewCreated skips it.
		miniCalendar = _MiniCalendar;
		maxCalendar = _MaxCalendar;
		onDateChangedFinishedListener = _OnDateChangedListener;
		setStyle(STYLE_NORMAL, R.style.Bottom_Dialog_Theme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		if (d != null) {
			PcDialogUtil.setAttributes4PupfromBottom(getActivity(), d);
		}
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must contain datepicker_text, which onViewCreated casts to DatePickerText.
		return inflater.inflate(R.layout.alert_dialog_datebuttom_layout,
				container, false);
	}

	/** 自定义选择日期控件 */
	private DatePickerText mDatePickerText;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mDatePickerText = (DatePickerText) getView().findViewById(R.id.datepicker_text);
		mDatePickerText
				.setOnDateChangedFinishedListener(onDateChangedFinishedListener);
		// Calendar.MONTH is zero-based, so a date in the seventh month reaches updateDate as month
		// 6.
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		mDatePickerText.updateDate(year, month, day);
		if (miniCalendar != null) {
			// Bounds are passed as epoch milliseconds taken from the Calendars.
			mDatePickerText.setMinDate(miniCalendar.getTimeInMillis());
		}
		if (maxCalendar != null) {
			mDatePickerText.setMaxDate(maxCalendar.getTimeInMillis());
		}

	}

	/**
	 * 获取时间选择器
	 * 
	 * @return
	 */
	public DatePickerText getDatePickerText() {
		// Returns null before onViewCreated has run.
		return mDatePickerText;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the bottom-popup window size on every resume.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(),
				getDialog());
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Besides being handed to the picker, the listener receives one more call on every
		// dismissal, cancel included, with the picker's year, month and day at that moment.
		if (onDateChangedFinishedListener != null) {
			onDateChangedFinishedListener.onDateChangedFinished(mDatePickerText,
					mDatePickerText.getYear(), mDatePickerText.getMonth(),
					mDatePickerText.getDayOfMonth());
		}
	}
}
