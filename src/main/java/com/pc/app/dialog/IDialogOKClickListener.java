/*
 * No-argument callback for a dialog's OK action.
 */
package com.pc.app.dialog;

public interface IDialogOKClickListener {
	
	void onClick();

}
