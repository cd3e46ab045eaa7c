/*
 * A bottom-popup DialogFragment with a single NumberPickerText wheel that lists every date from
 * the minimum to the maximum calendar. Each date is formatted with year, month, day and weekday.
 * onViewCreated builds the list through TimeUtils.findDates, selects today's entry when it is
 * present, and attaches the caller's listener. The wheel's values are indices into the displayed
 * strings, not dates. onResume reapplies the bottom-popup window size.
 */
package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pc.ui.widget.numberpicker.NumberPickerText;
import com.pc.utils.dialog.PcDialogUtil;
import com.pc.utils.time.TimeUtils;
import com.privatecustom.publiclibs.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 选择时间的dialgfragment v4
 */
public class DateWeekPickerFragment extends PcDialogFragmentV4 {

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
	 * 选择时间监听
	 */
	private NumberPickerText.OnValueChangeFinishedListener mOnValueChangeFinishedListener;

	/**
	 *
	 * @param _Calendar 当前日期,如果为null，则获取当前时间
	 * @param _MiniCalendar 显示的最小日期,如果为null，则忽略
	 * @param _MaxCalendar 显示的最大日期,如果为null，则忽略
	 * @param _OnValueChangeFinishedListener 选择倒某年某月某天后对应的值,如果为null，则忽略
	 */
	public DateWeekPickerFragment(Calendar _Calendar, Calendar _MiniCalendar,
			Calendar _MaxCalendar,
			NumberPickerText.OnValueChangeFinishedListener _OnValueChangeFinishedListener) {
		if (_Calendar == null) {
			cal = Calendar.getInstance();
		} else {
			cal = _Calendar;
		}
		miniCalendar = _MiniCalendar;
		maxCalendar = _MaxCalendar;
		mOnValueChangeFinishedListener = _OnValueChangeFinishedListener;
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
		// The layout must contain the id dateweek, which onViewCreated casts to NumberPickerText.
		return inflater.inflate(R.layout.dateweek_picker_with_selector_wheel,
				container, false);
	}

	/** 自定义选择时间控件 */
	private NumberPickerText mDateWeekPickerText;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mDateWeekPickerText = (NumberPickerText) getView().findViewById(R.id.dateweek);
		// The same pattern is used to format today below, so today can be found only by an exact
		// string match against these entries.
		List<String> dateList = TimeUtils.findDates(miniCalendar, maxCalendar,
				"yyyy年MM月dd E");
		String[] dates = dateList.toArray(new String[0]);
		// cal is reset to the current moment here, so the initial selection is today whatever date
		// the constructor received.
		cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		String curr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd E");
		try {
			curr = sdf.format(cal.getTime());
		} catch (Exception e) {
		}

		int index = Arrays.binarySearch(dates, curr);
		// A negative search result, as happens when today falls outside the listed dates, falls
		// back to the first entry.
		if (index < 0) {
			index = 0;
		}
		mDateWeekPickerText.setDisplayedValues(dates);
		// For three dates the wheel runs from 0 to 2, and each value selects one of the displayed
		// strings.
		mDateWeekPickerText.setMaxValue(dates.length - 1);
		mDateWeekPickerText.setMinValue(0);
		mDateWeekPickerText.setValue(index);
		mDateWeekPickerText
				.setOnValueChangeFinishedListener(mOnValueChangeFinishedListener);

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
}
