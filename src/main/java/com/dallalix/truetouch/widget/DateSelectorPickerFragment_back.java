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

import java.util.Calendar;

/**
 * 改按钮数日期选择UI
 */
public class DateSelectorPickerFragment_back extends PcDialogFragmentV4 {

	/**
	 * Bottom dialog with two pickers. Each finished change writes into currCalendar and refreshes
	 * the title, and OK hands the calendar to the listener.
	 */
	private NumberPickerText mDateMonthPickerTexts;
	private NumberPickerText mDateDayOfMonthPickerTexts;
	private NumberPickerText mDateYearPickerText;

	private Calendar currCalendar = Calendar.getInstance();
	private boolean isChangeValue;

	private OnDateChangedFinishedListener mOnDateChangedFinishedListener;

	private TextView mTitleView;


	public DateSelectorPickerFragment_back(Calendar currDate, OnDateChangedFinishedListener _OkLister) {
		if (currDate != null) {
			// Only the time value is copied into this fragment's own Calendar, so edits here leave
			// the caller's object untouched. A null date keeps the current time.
			currCalendar.setTimeInMillis(currDate.getTimeInMillis());
		}
		mOnDateChangedFinishedListener = _OkLister;
		// The style is set in the constructor so it is in place before onCreateDialog builds the
		// dialog.
		setStyle(STYLE_NORMAL, R.style.Bottom_Dialog_Theme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		if (d != null) {
			// Places the dialog at the bottom of the screen. A null dialog is returned as it is.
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
		// The title is rebuilt only once the view exists. It runs after view creation and after
		// each picker change.
		if (mTitleView != null) {
			StringBuffer titleBuff = new StringBuffer();
			int minutes = currCalendar.get(Calendar.MINUTE);
			int hours = currCalendar.get(Calendar.HOUR_OF_DAY);
			// Hour bands are 0-5, 6-8, 9-11, 12-13, 14-17 and 18-23. From 13 on, the hour is shown
			// on a 12-hour clock, so 15 uses the pm text with 3 while 12 stays 12. Minutes are
			// appended unpadded, so 7 minutes becomes ":7".
			if (hours <= 5) {
				titleBuff.append(getString(R.string.earlymorning_arg, hours)).append(":").append(minutes);
			} else if (hours <= 8) {
				titleBuff.append(getString(R.string.morning_arg, hours)).append(":").append(minutes);
			} else if (hours < 12) {
				titleBuff.append(getString(R.string.am_arg, hours)).append(":").append(minutes);
			} else if (hours < 14) {
				if (hours > 12) {
					titleBuff.append(getString(R.string.noon_arg, hours - 12)).append(":").append(minutes);
				} else {
					titleBuff.append(getString(R.string.noon_arg, hours)).append(":").append(minutes);
				}
			} else if (hours < 18) {
				titleBuff.append(getString(R.string.pm_arg, hours - 12)).append(":").append(minutes);
			} else if (hours <= 23) {
				titleBuff.append(getString(R.string.evening_arg, hours - 12)).append(":").append(minutes);
			}

			mTitleView.setText(titleBuff.toString());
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
		mDateYearPickerText.setValue(currCalendar.get(Calendar.HOUR_OF_DAY));
		
		mDateDayOfMonthPickerTexts.setMinValue(1);
		mDateDayOfMonthPickerTexts.setMaxValue(12);
		mDateDayOfMonthPickerTexts.setValue(currCalendar.get(Calendar.MINUTE));

		getView().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});

		getView().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnDateChangedFinishedListener != null) {
					// The listener receives this fragment's own Calendar instance, and the dialog
					// stays open afterwards.
					mOnDateChangedFinishedListener.onValueChangeFinished(currCalendar);
				}
			}
		});

		mDateYearPickerText.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence val) {
				isChangeValue = true;

				// str2Int is given 0 as its fallback when the picker text does not parse.
				currCalendar.set(Calendar.HOUR_OF_DAY, StringUtils.str2Int(val.toString(), 0));
				updateTile();
			}
		});

		mDateDayOfMonthPickerTexts.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence val) {
				isChangeValue = true;

				currCalendar.set(Calendar.MINUTE, StringUtils.str2Int(val.toString(), 0));
				updateTile();
			}

		});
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
	
	/**
	 * Called with the edited Calendar when OK is pressed.
	 */
	public interface OnDateChangedFinishedListener {
		public void onValueChangeFinished(Calendar currCalendar);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The bottom-dialog window size is reapplied each time the fragment resumes.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(), getDialog());
	}

}
