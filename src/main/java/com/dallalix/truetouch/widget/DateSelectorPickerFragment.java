/*
 * Lets the user pick a calendar date in a bottom-anchored dialog whose window is configured
 * through PcDialogUtil both when the dialog is created and on every resume. The starting date is
 * copied by milliseconds into the fragment's own Calendar, so edits never touch the caller's
 * object, and that Calendar is the one state the pickers, the title and the OK listener share. The
 * month picker is 1-based while Calendar.MONTH is 0-based, so values are shifted by one in both
 * directions.
 */
package com.dallalix.truetouch.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallalix.truetouchlibs.R;
import com.pc.app.dialog.v4.PcDialogFragmentV4;
import com.pc.ui.widget.numberpicker.NumberPickerText;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogUtil;
import com.pc.utils.time.TimeUtils;

import java.util.Calendar;

/**
 * 改按钮数日期选择UI
 */
public class DateSelectorPickerFragment extends PcDialogFragmentV4 {

	/**
	 * Bottom dialog with year, month and day pickers. Each finished change writes into
	 * currCalendar and refreshes the title, and OK hands the calendar to the listener.
	 */
	private NumberPickerText mDateMonthPickerTexts;
	private NumberPickerText mDateDayOfMonthPickerTexts;
	private NumberPickerText mDateYearPickerText;

	private Calendar currCalendar = Calendar.getInstance();
	private boolean isChangeValue;

	private OnDateChangedFinishedListener mOnDateChangedFinishedListener;

	private TextView mTitleView;


	/**
	 * Without arguments the date stays at the moment of construction and no listener is set, so OK
	 * has no effect.
	 */
	public DateSelectorPickerFragment() {
		setStyle(STYLE_NORMAL, R.style.Bottom_Dialog_Theme);
	}

	public DateSelectorPickerFragment(Calendar currDate, OnDateChangedFinishedListener _OkLister) {
		if (currDate != null) {
			currCalendar.setTimeInMillis(currDate.getTimeInMillis());
		}
		mOnDateChangedFinishedListener = _OkLister;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.date_selector_frame, container, false);
	}

	/**
	 * 更新面板标题
	 */
	private void updateTile() {
		if (mTitleView != null) {
			mTitleView.setText(TimeUtils.formatMilliseconds(currCalendar.getTimeInMillis(), "yyyy-MM-dd"));
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mTitleView = (TextView) getView().findViewById(R.id.title_textview);

		mDateYearPickerText = (NumberPickerText) getView().findViewById(R.id.year_selector);
		mDateMonthPickerTexts = (NumberPickerText) getView().findViewById(R.id.month_selector);
		mDateDayOfMonthPickerTexts = (NumberPickerText) getView().findViewById(R.id.dayofmonth_selector);

		if (currCalendar == null) {
			currCalendar.setTimeInMillis(System.currentTimeMillis());
		}

		updateTile();
		
		mDateYearPickerText.setMinValue(1986);
		mDateYearPickerText.setMaxValue(2100);
		mDateYearPickerText.setValue(currCalendar.get(Calendar.YEAR));

		mDateMonthPickerTexts.setMinValue(1);
		mDateMonthPickerTexts.setMaxValue(12);
		// Calendar.MONTH counts from 0, so January is shown as 1.
		mDateMonthPickerTexts.setValue(currCalendar.get(Calendar.MONTH) + 1);

		// The day range depends on the year and month, so it is set after both.
		updateDayOfMonthRange();

		getView().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});

		// OK passes the fragment's own Calendar and leaves the dialog open; later picker changes
		// keep altering that same object.
		getView().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnDateChangedFinishedListener != null) {
					mOnDateChangedFinishedListener.onValueChangeFinished(currCalendar);
				}
			}
		});

		mDateYearPickerText.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence val) {
				isChangeValue = true;

				// str2Int is given the current value as its fallback when the picker text does not parse.
				setDate(Calendar.YEAR, StringUtils.str2Int(val.toString(), currCalendar.get(Calendar.YEAR)));
			}
		});

		mDateMonthPickerTexts.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence val) {
				isChangeValue = true;

				// Example: text "2" becomes 1, Calendar's February; the fallback is the current
				// month plus one, so subtracting one leaves the month unchanged.
				setDate(Calendar.MONTH, StringUtils.str2Int(val.toString(), currCalendar.get(Calendar.MONTH) + 1) - 1);
			}

		});

		mDateDayOfMonthPickerTexts.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence val) {
				isChangeValue = true;

				setDate(Calendar.DAY_OF_MONTH, StringUtils.str2Int(val.toString(), currCalendar.get(Calendar.DAY_OF_MONTH)));
			}

		});
	}

	/**
	 * Sets one field of the date. Changing the year or the month keeps the day within the new
	 * month, so 31 March moved to February gives the last day of February.
	 */
	private void setDate(int field, int value) {
		if (field == Calendar.DAY_OF_MONTH) {
			currCalendar.set(Calendar.DAY_OF_MONTH, value);
		} else {
			int day = currCalendar.get(Calendar.DAY_OF_MONTH);
			// Dropping to day 1 first stops the lenient Calendar from rolling over: day 31 with
			// the month set to February would otherwise normalise into March.
			currCalendar.set(Calendar.DAY_OF_MONTH, 1);
			currCalendar.set(field, value);
			currCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, currCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
			// The new month's length changes the day picker's maximum, e.g. 29 for a leap-year
			// February, and its shown value is resynced to the clamped day.
			updateDayOfMonthRange();
		}
		updateTile();
	}

	private void updateDayOfMonthRange() {
		mDateDayOfMonthPickerTexts.setMinValue(1);
		// Runs once at startup and after every year or month change; day edits skip it since their
		// value already lies in range.
		mDateDayOfMonthPickerTexts.setMaxValue(currCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		mDateDayOfMonthPickerTexts.setValue(currCalendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (!isChangeValue) {
			isChangeValue = true;
		}

	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}
	
	public interface OnDateChangedFinishedListener {
		public void onValueChangeFinished(Calendar currCalendar);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Window width and height are reapplied on every resume, not only at creation.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(), getDialog());
	}

}
