/*
 * Hides and shows the soft keyboard for an Activity or a View through the system
 * InputMethodManager, and reports whether it is visible from the window's insets. The Activity
 * entry points pick a target view (the focused view, else the window's decor view) and pass it to
 * the View overloads, which need that view's window token. Every public method returns quietly, or
 * returns false, on a null activity or view.
 */
package com.pc.utils.ime;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public final class ImeUtil {

	private ImeUtil() {
	}

	/**
	 * Can return null, so each caller checks the result before using it.
	 */
	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** 隐藏当前焦点（无焦点时为整个窗口）上的软键盘 */
	public static void hideIme(Activity activity) {
		hideIme(activity, 0);
	}

	/** 同hideIme(Activity)，flags为InputMethodManager.hideSoftInputFromWindow的标志 */
	public static void hideIme(Activity activity, int flags) {
		if (activity == null || activity.getWindow() == null) {
			return;
		}
		// The decor view stands in when nothing has focus; either way only its window token is
		// used, so the keyboard is hidden for the whole window.
		View focus = activity.getCurrentFocus();
		hideIme(focus != null ? focus : activity.getWindow().getDecorView(), flags);
	}

	public static void hideIme(View view) {
		hideIme(view, 0);
	}

	private static void hideIme(View view, int flags) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = imm(view.getContext());
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
		}
	}

	/** 隐藏软键盘，然后清除输入框的焦点 */
	public static void hideImeThen(Activity activity) {
		// Hides first, while the focused view still exists and its window token can be looked up,
		// then clears that focus.
		hideIme(activity);
		if (activity != null && activity.getCurrentFocus() != null) {
			activity.getCurrentFocus().clearFocus();
		}
	}

	/** 在当前焦点上弹出软键盘 */
	public static void showIme(Activity activity) {
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			showIme(focus, 0);
		} else {
			InputMethodManager imm = imm(activity);
			if (imm != null) {
				// With no focused view there is no target for showSoftInput, so the keyboard is
				// toggled instead; SHOW_IMPLICIT asks for it without forcing it.
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		}
	}

	/** 延迟delayMillis毫秒后让view取得焦点并弹出软键盘 */
	public static void showIme(final View view, int delayMillis) {
		if (view == null) {
			return;
		}
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Focus is requested inside the posted task, right before showSoftInput, because
				// the input method only opens for the view that has focus; the delay is clamped to
				// 0 or more and runs on the view's own message queue.
				view.requestFocus();
				InputMethodManager imm = imm(view.getContext());
				if (imm != null) {
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		}, Math.max(0, delayMillis));
	}

	/** 软键盘是否正显示在窗口上 */
	public static boolean isImeShow(Activity activity) {
		if (activity == null || activity.getWindow() == null) {
			return false;
		}
		// Root insets exist only while the decor view is attached, so a detached window reads as
		// not showing; WindowInsets.Type needs API level 30.
		WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
		return insets != null && insets.isVisible(WindowInsets.Type.ime());
	}
}
