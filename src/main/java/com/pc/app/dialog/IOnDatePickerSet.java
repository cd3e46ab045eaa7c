/*
 * Hands over the confirmed date as a Calendar.
 */
package com.pc.app.dialog;

import java.util.Calendar;

public interface IOnDatePickerSet {
	/**
	 * 点击确定时数据
	 * @param c
	 */
	public void onDatePickerSet(Calendar c);
}
