package com.pc.utils.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window settings of dialogs that rise from the bottom of the screen, and the plain loading
 * dialog.
 */
public class PcDialogUtil {

	private PcDialogUtil() {
	}

	/** Puts the dialog's window at the bottom of the screen, across its whole width. */
	public static void setAttributes4PupfromBottom(Context context, Dialog dialog) {
		if (dialog == null || dialog.getWindow() == null) {
			return;
		}
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.x = 0;
		params.y = 0;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

	/** Sizes the dialog's window to the screen's width and its content's height. */
	public static void updatewWindowParamsWH4PupfromBottom(Context context, Dialog dialog) {
		if (context == null || dialog == null || dialog.getWindow() == null) {
			return;
		}
		int width = context.getResources().getDisplayMetrics().widthPixels;
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	/** A spinning-progress dialog with the message, closed by back only; not shown yet. */
	public static Dialog loadDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
