/*
 * Callback given the dialog and an optional text; ConfirmDialogFragment always passes null text.
 */
package com.pc.app.dialog;

import android.app.Dialog;

public interface OnOkListener {

	void onOkClick(Dialog dialog, String text);

}
