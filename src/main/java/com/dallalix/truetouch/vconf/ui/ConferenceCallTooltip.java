/*
 * Shows a non-cancelable dialog over the current activity that lets the user close it or call
 * again, and gives up the join by itself after a fixed delay. The constructor captures the current
 * activity and the two callbacks. showConfCallTooltipWin inflates the view, wires the buttons,
 * posts dialog creation to the UI thread and starts a one-shot Timer. Every exit path dismisses
 * the dialog and cancels the timer; the close button and the timeout call cancelJoinConf, while
 * the call-again button calls callAgain instead.
 */
package com.dallalix.truetouch.vconf.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dallalix.truetouchlibs.R;
import com.pc.app.PcAppStackManager;
import com.pc.app.PcBaseApplicationImpl;

import java.util.Timer;
import java.util.TimerTask;

public class ConferenceCallTooltip {
	private Timer mTimer;
	/**
	 * Timeout in milliseconds: 20000 ms is 20 seconds before the join is cancelled automatically.
	 */
	private final long DELAY_TIME = 20000;
	private CancelJoinConf mCancelJoinConf;
	private Dialog mConferenceCallTooltip;
	private Activity mBaseActivity;
	private RejoinConf mRejoinConf;

	public interface CancelJoinConf {
		public void cancelJoinConf();
	}

	public interface RejoinConf {
		public void callAgain();
	}

	public ConferenceCallTooltip(final CancelJoinConf _CancelJoinConf,
			final RejoinConf rejoinConf) {
		// The activity is captured once, at construction; if it is null, both show and remove do
		// nothing at all.
		mBaseActivity = (Activity) PcAppStackManager.Instance()
				.currentActivity();
		mCancelJoinConf = _CancelJoinConf;
		mRejoinConf = rejoinConf;
	}

	public void showConfCallTooltipWin() {
		if (mBaseActivity != null) {
			LayoutInflater inflater = LayoutInflater
					.from(PcBaseApplicationImpl.getContext());
			final View view = inflater.inflate(
					R.layout.vconf_remind_layout, null);

			View cancelCallBtn = view
					.findViewById(R.id.close_window_button);
			cancelCallBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					removeConfCallTooltipWin();
				}
			});

			View callAgain = view
					.findViewById(R.id.call_again_button);
			callAgain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The timer is cancelled first so the timeout cannot cancel the join after the
					// user has chosen to call again.
					cancelTimer();
					if (mConferenceCallTooltip != null)
						mConferenceCallTooltip.dismiss();
					mRejoinConf.callAgain();
				}
			});

			// The dialog is created and shown on the UI thread, but the timer below starts at
			// once, so the delay counts from this call rather than from when the dialog appears.
			mBaseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mConferenceCallTooltip = new Dialog(mBaseActivity,
							R.style.Loading_Dialog_Theme);
					LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					loadingParams.gravity = Gravity.CENTER;
					mConferenceCallTooltip.addContentView(view, loadingParams);
					mConferenceCallTooltip.setCanceledOnTouchOutside(false);
					mConferenceCallTooltip.setCancelable(false);
					mConferenceCallTooltip.show();
				}
			});

			// Give up joining automatically once the delay has passed
			mTimer = new Timer();
			// The task runs once after DELAY_TIME, then cancelTimer stops the timer.
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (mConferenceCallTooltip != null)
						mConferenceCallTooltip.dismiss();

					if (mCancelJoinConf != null)
						mCancelJoinConf.cancelJoinConf();

					cancelTimer();
				}
			}, DELAY_TIME);
		}
	}

	public void removeConfCallTooltipWin() {
		if (mBaseActivity != null) {
			mBaseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mConferenceCallTooltip != null)
						mConferenceCallTooltip.dismiss();

					if(mCancelJoinConf != null)
						mCancelJoinConf.cancelJoinConf();

					cancelTimer();
				}
			});
		}
	}

	/**
	 * Setting mTimer to null means later calls from the click, timeout or remove paths find
	 * nothing to cancel and return.
	 */
	public void cancelTimer(){
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}
}
