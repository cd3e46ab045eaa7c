/*
 * Shows one picker over a list of strings in a bottom dialog and reports the chosen string. The
 * strings come from R.array.times_four unless a non-zero array resource id was given, and the
 * preset value chooses the starting entry. currTimeNumber is the shared state: both change
 * listeners overwrite it, and OK dismisses the dialog and hands it, with the picker, to the
 * listener.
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

import java.util.Arrays;

/**
 * 按钮数时间选择UI （只有时间值切换）
 *
 */
public class TimeNumberSelectorPickerFragment extends PcDialogFragmentV4 {

	private NumberPickerText mTimeHourPickerText;

	private String currTimeNumber; // 用于预先设置选择的时间Value
	private String [] times;
	private boolean isChangeValue; //对象销毁时，是否需要做点什么

	private OnDateChangedFinishedListener mOnDateChangedFinishedListener;

	private TextView mTitleView;
	private String title ;
	private int timesArryResId;
	
	
	/**
	 * Passes nulls for title, preset and listener, so the default string array is used and OK
	 * reports to no one.
	 */
	public TimeNumberSelectorPickerFragment() {
		this(null, null, null);
	}

	public TimeNumberSelectorPickerFragment(String title,String currTimeValue, OnDateChangedFinishedListener _OnDateChangedFinishedListener) {
		this.title = title;
		this.currTimeNumber = currTimeValue;
		mOnDateChangedFinishedListener = _OnDateChangedFinishedListener;
		setStyle(STYLE_NORMAL, R.style.Bottom_Dialog_Theme);
	}
	
	public TimeNumberSelectorPickerFragment(String title,String currTimeValue,int timesArryResId, OnDateChangedFinishedListener _OnDateChangedFinishedListener) {
		this.title = title;
		this.currTimeNumber = currTimeValue;
		this.timesArryResId = timesArryResId;
		mOnDateChangedFinishedListener = _OnDateChangedFinishedListener;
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
		return inflater.inflate(R.layout.timenumber_selector_only, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Zero means no array resource was supplied, as with both the three-argument and the
		// no-argument constructors.
		if (timesArryResId==0) {
			times = getResources().getStringArray(R.array.times_four);
		} else {
			times = getResources().getStringArray(timesArryResId);
		}
		
		mTitleView = (TextView) getView().findViewById(R.id.title_textview);

		mTimeHourPickerText = (NumberPickerText) getView().findViewById(R.id.time_selector);
		
		// The layout's own title text is replaced only by a title that StringUtils.isNull does not
		// flag.
		if(!StringUtils.isNull(title))
			mTitleView.setText(title);
		
		// Picker values are indices 0 to length - 1 into times, shown as the strings themselves; a
		// four-entry array gives values 0 to 3.
		mTimeHourPickerText.setDisplayedValues(times);
		mTimeHourPickerText.setMinValue(0);
		mTimeHourPickerText.setMaxValue(times.length-1);
		
		try {
			// binarySearch returns the entry's index only if the array is in ascending string
			// order and holds the value; a null preset makes String.compareTo throw, caught below,
			// which selects entry 0.
			int index = Arrays.binarySearch(times, currTimeNumber);
			mTimeHourPickerText.setValue(index);
		} catch (Exception e) {
			mTimeHourPickerText.setValue(0);
		}
		
		getView().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});

		getView().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// currTimeNumber is the text of the last change, or the preset string unchanged if
				// the user never moved the picker.
				dismissAllowingStateLoss();
				if (mOnDateChangedFinishedListener != null) {
					mOnDateChangedFinishedListener.onValueChangeFinished(mTimeHourPickerText, currTimeNumber);
				}
			}
		});
		
		mTimeHourPickerText.setOnValueChangedListener(new NumberPickerText.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPickerText picker, int oldVal, int newVal) {
				isChangeValue = true;
				// newVal is an index into times, turned back into its display string.
				currTimeNumber = String.valueOf(times[newVal]);
			}
		});
		
		mTimeHourPickerText.setOnValueChangeFinishedListener(new NumberPickerText.OnValueChangeFinishedListener() {
			@Override
			public void onValueChangeFinished(NumberPickerText picker, CharSequence val) {
				isChangeValue = true;
				// The finished listener sets the same field from the picker's shown text.
				currTimeNumber = val.toString();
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

	public interface OnDateChangedFinishedListener {
		public void onValueChangeFinished(NumberPickerText picker, String currTimeValue);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Window size is reapplied on every resume, as in the date picker.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(), getDialog());
	}

}
