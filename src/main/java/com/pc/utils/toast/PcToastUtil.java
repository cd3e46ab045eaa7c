/*
 * Toasts use a padded white TextView on either the given background or a rounded, partly
 * transparent dark one. A lazily created singleton holds a main-looper Handler and the last toast.
 * Every public method resolves its text against the application context and calls show, which
 * builds the view and replaces the previous toast on the main thread.
 */
package com.pc.utils.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pc.app.PcBaseApplicationImpl;

/**
 * Toasts of the application with their own text view, shown on the main thread from any thread.
 * A new toast replaces the one still showing.
 */
public class PcToastUtil {

	/**
	 * Created on the first call to Instance; the method is synchronized, so concurrent first calls
	 * still create only one instance.
	 */
	private static PcToastUtil mInstance;

	/**
	 * Bound to the main looper, so posts from worker threads run on the thread where views can be
	 * built.
	 */
	private final Handler mHandler;
	/**
	 * Read and written only inside the runnable, which always runs on the main thread.
	 */
	private Toast mToast;

	private PcToastUtil() {
		mHandler = new Handler(Looper.getMainLooper());
	}

	public static synchronized PcToastUtil Instance() {
		if (mInstance == null) {
			mInstance = new PcToastUtil();
		}
		return mInstance;
	}

	/** The running application: toasts outlive the screens that ask for them. */
	private static Context context() {
		return PcBaseApplicationImpl.getContext();
	}

	public void showCustomShortToast(int resId) {
		showCustomShortToast(context().getString(resId));
	}

	public void showCustomShortToast(String text) {
		// A zero background id makes show use the default rounded drawable.
		show(text, 0, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
	}

	public void showCustomLongToast(int resId) {
		showCustomLongToast(context().getString(resId));
	}

	public void showCustomLongToast(String text) {
		show(text, 0, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
	}

	/** A full-width toast at the top, yOffset below it (e.g. under a title bar). */
	public void showForShedule(int resId, int yOffset, int xOffset) {
		// The parameters arrive as yOffset then xOffset and are passed to show as x then y.
		show(context().getString(resId), 0, Toast.LENGTH_SHORT,
				Gravity.TOP | Gravity.FILL_HORIZONTAL, xOffset, yOffset);
	}

	public void showWithBackGround(int resId, int backgroundResId) {
		showWithBackGround(resId, backgroundResId, Toast.LENGTH_SHORT);
	}

	public void showWithBackGround(int resId, int backgroundResId, int duration) {
		show(context().getString(resId), backgroundResId, duration, Gravity.CENTER, 0, 0);
	}

	private void show(final String text, final int backgroundResId, final int duration,
			final int gravity, final int xOffset, final int yOffset) {
		// A null text shows nothing and leaves any current toast in place.
		if (text == null) {
			return;
		}
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Context context = context();
				TextView view = new TextView(context);
				// 12 dp in pixels; the vertical padding and the corner radius are each half of it.
				int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
				view.setPadding(padding, padding / 2, padding, padding / 2);
				view.setGravity(Gravity.CENTER);
				view.setTextColor(Color.WHITE);
				view.setText(text);
				if (backgroundResId != 0) {
					view.setBackgroundResource(backgroundResId);
				} else {
					GradientDrawable bg = new GradientDrawable();
					// ARGB colour: the high byte makes the dark gray partly transparent.
					bg.setColor(0xCC333333);
					bg.setCornerRadius(padding / 2);
					view.setBackgroundDrawable(bg);
				}
				// Cancelling first means a burst of calls leaves only the newest toast on screen
				// instead of queuing them.
				if (mToast != null) {
					mToast.cancel();
				}
				mToast = new Toast(context);
				mToast.setView(view);
				mToast.setDuration(duration);
				mToast.setGravity(gravity, xOffset, yOffset);
				mToast.show();
			}
		};
		// On the main thread the toast is shown at once, with no extra post, so calls from that
		// thread appear in order.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mHandler.post(r);
		}
	}
}
