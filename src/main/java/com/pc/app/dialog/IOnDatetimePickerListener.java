/*
 * Callback given the DialogInterface when the picker's done action fires.
 */
package com.pc.app.dialog;

import android.content.DialogInterface;

public interface IOnDatetimePickerListener {

	/**
	 * 点击完成后的回调
	 * @param dialog
	 */
	public void onDoneListner(DialogInterface dialog);
}
