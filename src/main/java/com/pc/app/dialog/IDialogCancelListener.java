/*
 * No-argument callback for a dialog's cancel action.
 */
package com.pc.app.dialog;

public interface IDialogCancelListener {
	void onCancel();
}
