/*
 * Shows a message in a dialog with no title: centred white text on a rounded background sized by
 * screen density, in a transparent window so only that bubble is visible. onStart schedules
 * dismissAllowingStateLoss on the main looper after mDurationMillis. onDestroy removes the pending
 * call, so it does not run after the fragment is destroyed.
 */
package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * A short message in a small dialog that closes itself after durationMillis (unless that is 0 or
 * less). Touching outside or back cancels it, which the cancel listener hears.
 */
public class PromptDialogFragmentV4 extends PcDialogFragmentV4 {

	private final String mMessage;
	private final long mDurationMillis;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mDismissRunnable = new Runnable() {
		@Override
		public void run() {
			// Allowing state loss lets the timer close the dialog even after the activity has
			// saved its state.
			dismissAllowingStateLoss();
		}
	};

	public PromptDialogFragmentV4() {
		// The no-argument form shows no message for one second and has no cancel listener.
		this(null, 1000L, null);
	}

	public PromptDialogFragmentV4(String message, long durationMillis,
			DialogInterface.OnCancelListener cancelListener) {
		mMessage = message;
		mDurationMillis = durationMillis;
		setOnCancelListener(cancelListener);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = new Dialog(getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = getResources().getDisplayMetrics().density;
		TextView text = new TextView(getActivity());
		// 16 dp in pixels; at a density of 2.0 this gives 32 px of padding on each side.
		int padding = (int) (16 * density);
		text.setPadding(padding, padding, padding, padding);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		text.setText(mMessage);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xE0333333);
		bg.setCornerRadius(8 * density);
		text.setBackgroundDrawable(bg);
		d.setContentView(text);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		d.setCanceledOnTouchOutside(true);
		return d;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A zero or negative duration posts nothing, so the dialog stays until it is dismissed or
		// cancelled.
		if (mDurationMillis > 0) {
			// Removing the pending call first keeps a single dismissal pending when onStart runs
			// again, and restarts the countdown.
			mHandler.removeCallbacks(mDismissRunnable);
			mHandler.postDelayed(mDismissRunnable, mDurationMillis);
		}
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mDismissRunnable);
		super.onDestroy();
	}
}
