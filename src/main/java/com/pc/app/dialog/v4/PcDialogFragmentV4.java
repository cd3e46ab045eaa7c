package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * Base dialog fragment: reports a cancel to the listener it is given, and can be dismissed after
 * its activity has saved its state.
 */
public class PcDialogFragmentV4 extends DialogFragment {

	private DialogInterface.OnCancelListener mOnCancelListener;

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		mOnCancelListener = onCancelListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (mOnCancelListener != null) {
			mOnCancelListener.onCancel(dialog);
		}
	}

	public boolean isShowing() {
		return getDialog() != null && getDialog().isShowing();
	}

	/** Like dismiss(), but the fragment's removal is committed allowing state loss. */
	public void dismissAllowingStateLoss() {
		Dialog d = getDialog();
		if (d != null) {
			// onDismiss removes the fragment, allowing state loss.
			d.dismiss();
		} else if (getFragmentManager() != null && !isRemoving()) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
