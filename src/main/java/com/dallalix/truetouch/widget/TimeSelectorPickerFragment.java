/*
 * Shows a dialog fragment, docked at the bottom of the screen, that lets the user pick an hour and
 * a minute. The constructor copies the starting time into a private Calendar, and the two number
 * pickers write their values straight into it. Each change redraws the title, either as a plain
 * "HH:mm" clock or as a day-period label. The OK button hands that same Calendar to the listener,
 * while Cancel only closes the dialog.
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
import com.pc.utils.dialog.PcDialogUtil;
import com.pc.utils.time.TimeUtils;

import java.util.Calendar;

public class TimeSelectorPickerFragment extends PcDialogFragmentV4{

    private NumberPickerText mTimeHourPickerText;
    private NumberPickerText mTimeMinutePickerTexts;

    private TextView mTitleView;

    /**
     * Working time, created in the constructor from Calendar.getInstance() so it is never null;
     * the pickers change it in place and the OK listener receives this instance.
     */
    private Calendar currCalendar;

    private OnDateChangedFinishedListener mOnDateChangedFinishedListener;
    private boolean is24Hours;
    private int maxHourValue;
    private int minHourValue;

    /**
     * Set to true by either picker's change callback.
     */
    private boolean isChangeValue;

    public interface OnDateChangedFinishedListener{
        void onValueChangeFinished(Calendar _Calendar);
    }

    /**
     * Defaults: no starting time (the current time is used), no listener, 24-hour title, hours 0
     * to 23.
     */
    public TimeSelectorPickerFragment() {
        this(null, null, true, 0, 23);
    }

    /**
     * Clamps the hour range into 0..23, so min -3 becomes 0 and max 30 becomes 23.
     */
    public TimeSelectorPickerFragment(Calendar currCalendar, OnDateChangedFinishedListener _OkLister,boolean is24Hours,int minHourValue,int maxHourValue) {
        this.is24Hours = is24Hours;
        this.minHourValue = minHourValue;
        this.maxHourValue = maxHourValue;
        this.currCalendar = Calendar.getInstance();  // 先获取现在的时间
        if (this.minHourValue < 0){
            this.minHourValue = 0;
        }
        if (this.maxHourValue > 23){
            this.maxHourValue = 23;
        }
        // Only the millisecond value is copied, so later picker changes do not alter the caller's
        // Calendar.
        if (currCalendar != null){
            this.currCalendar.setTimeInMillis(currCalendar.getTimeInMillis());
        }
        mOnDateChangedFinishedListener = _OkLister;
        setStyle(0, R.style.Bottom_Dialog_Theme);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bottom-popup window attributes are applied only when the superclass actually
        // returned a dialog.
        Dialog d = super.onCreateDialog(savedInstanceState);
        if (d != null){
            PcDialogUtil.setAttributes4PupfromBottom(getActivity(),d);
        }
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_selector_frame, container, false);
    }

    /**
     * In 12-hour mode the hour picks a band and a label: 0-5, 6-8 and 9-11 keep the hour as is,
     * 12-13 is noon, 14-17 is afternoon and 18-23 is evening. Noon shows 12 for 12 and 1 for 13,
     * while 15 shows 3 and 20 shows 8.
     */
    private void updateTile(){
        if (mTitleView != null){
            if (is24Hours){
                StringBuffer titleBuff = new StringBuffer(getString(R.string.time_title));
                titleBuff.append(" ").append(TimeUtils.formatMilliseconds(currCalendar.getTimeInMillis(), "HH:mm"));
                mTitleView.setText(titleBuff.toString());
            }else{
                StringBuffer titleBuff = new StringBuffer();
                int minutes = currCalendar.get(Calendar.MINUTE);
                int hours = currCalendar.get(Calendar.HOUR_OF_DAY);
                if (hours <= 5){
                    titleBuff.append(getString( R.string.earlymorning_arg,hours)).append(":").append(minutes);
                }else if (hours <= 8){
                    titleBuff.append(getString( R.string.morning_arg,hours)).append(":").append(minutes);
                }else if (hours < 12){
                    titleBuff.append(getString(R.string.am_arg,hours)).append(":").append(minutes);
                }else if (hours < 14){
                    if (hours > 12){
                        titleBuff.append(getString(R.string.noon_arg,hours-12)).append(":").append(minutes);
                    }else{
                        titleBuff.append(getString(R.string.noon_arg,hours)).append(":").append(minutes);
                    }
                }else if (hours < 18){
                    titleBuff.append(getString(R.string.pm_arg,hours-12)).append(":").append(minutes);
                }else if (hours <= 23){
                    titleBuff.append(getString(R.string.evening_arg,hours-12)).append(":").append(minutes);
                }
                mTitleView.setText(titleBuff.toString());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Views are looked up from the inflated time_selector_frame layout, which must contain
        // these ids.
        mTitleView = (TextView)getView().findViewById(R.id.title_textview);

        mTimeHourPickerText = (NumberPickerText)getView().findViewById(R.id.hour_selector);
        mTimeMinutePickerTexts = (NumberPickerText)getView().findViewById(R.id.min_selector);

        if (currCalendar == null){
            currCalendar.setTimeInMillis(System.currentTimeMillis());
        }

        // Drawn once from the starting time before any picker callback runs.
        updateTile();

        // The hour picker is bounded by the clamped range from the constructor.
        mTimeHourPickerText.setMinValue(minHourValue);
        mTimeHourPickerText.setMaxValue(maxHourValue);
        mTimeHourPickerText.setValue(currCalendar.get(Calendar.HOUR_OF_DAY));

        mTimeMinutePickerTexts.setMinValue(0);
        mTimeMinutePickerTexts.setMaxValue(59);
        mTimeMinutePickerTexts.setValue(currCalendar.get(Calendar.MINUTE));


        // Closes without calling the listener; the state-loss variant avoids the exception that
        // plain dismiss throws after the activity state is saved.
        getView().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Passes the live working Calendar to the listener and does not close the dialog itself.
        getView().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateChangedFinishedListener != null){
                    mOnDateChangedFinishedListener.onValueChangeFinished(currCalendar);
                }
            }
        });

        mTimeHourPickerText.setOnValueChangedListener(new NumberPickerText.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerText picker, int oldVal, int newVal) {
                isChangeValue = true;
                // Written as HOUR_OF_DAY, so the stored hour is always 0-23 whatever the title
                // mode.
                currCalendar.set(Calendar.HOUR_OF_DAY,newVal);// 设置时间
                updateTile();
            }
        });

        mTimeMinutePickerTexts.setOnValueChangedListener(new NumberPickerText.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerText picker, int oldVal, int newVal) {
                isChangeValue = true;
                // Only the minute field changes; hour and date stay as they were.
                currCalendar.set(Calendar.MINUTE,newVal);// 设置时间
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
        if (!isChangeValue){
            isChangeValue = true;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the bottom-popup width and height each time the fragment resumes, for example
        // after returning from another screen.
        PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(),getDialog());
    }
}
