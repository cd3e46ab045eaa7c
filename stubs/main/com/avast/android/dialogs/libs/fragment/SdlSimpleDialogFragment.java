/*
 * Stand-in for the simple dialog of the styled-dialogs library (com.avast.android.dialogs.libs),
 * which no registry serves: the builder members that the app calls, on an AlertDialog.
 */
package com.avast.android.dialogs.libs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.Button;

import com.avast.android.dialogs.libs.iface.ISimpleDialogCancelListener;
import com.avast.android.dialogs.libs.iface.ISimpleDialogListener;

/**
 * A dialog with a title, a message and up to two buttons. A tapped button closes it and is
 * reported, with the request code, to the host activity when that is an ISimpleDialogListener; a
 * cancel goes to an ISimpleDialogCancelListener host.
 */
public class SdlSimpleDialogFragment extends DialogFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_POSITIVE = "positive_button";
	private static final String ARG_NEGATIVE = "negative_button";
	private static final String ARG_REQUEST_CODE = "request_code";
	private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

	/** The request code of a dialog built without one. */
	public static final int DEFAULT_REQUEST_CODE = 0;

	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(context, fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		// This builds a plain platform AlertDialog, not the library's own styled dialog layout.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(args.getCharSequence(ARG_TITLE));
		builder.setMessage(args.getCharSequence(ARG_MESSAGE));
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onButtonClicked((AlertDialog) dialog, which);
			}
		};
		if (args.getCharSequence(ARG_POSITIVE) != null) {
			builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE), onClick);
		}
		if (args.getCharSequence(ARG_NEGATIVE) != null) {
			builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE), onClick);
		}
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
		return dialog;
	}

	private void onButtonClicked(AlertDialog dialog, int which) {
		// Only the host activity is told here; the library also reports to a target fragment set
		// on the builder, which this builder has no way to set.
		if (!(getActivity() instanceof ISimpleDialogListener)) {
			return;
		}
		ISimpleDialogListener listener = (ISimpleDialogListener) getActivity();
		Button button = dialog.getButton(which);
		int requestCode = getRequestCode();
		// Any button other than the positive one is reported as negative; no neutral button is
		// ever added, though the library can show one.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			listener.onPositiveButtonClicked(button, requestCode);
		} else {
			listener.onNegativeButtonClicked(button, requestCode);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (getActivity() instanceof ISimpleDialogCancelListener) {
			((ISimpleDialogCancelListener) getActivity()).onCancelled(getRequestCode());
		}
	}

	private int getRequestCode() {
		return getArguments().getInt(ARG_REQUEST_CODE, DEFAULT_REQUEST_CODE);
	}

	public static class SimpleDialogBuilder {
		private final Context mContext;
		private final FragmentManager mFragmentManager;
		private final Bundle mArgs = new Bundle();
		private boolean mCancelable = true;
		private String mTag = "simple_dialog";
		private SdlSimpleDialogFragment mDialogFragment;

		SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
			mContext = context;
			mFragmentManager = fragmentManager;
			mArgs.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true);
		}

		public SimpleDialogBuilder setTitle(String title) {
			mArgs.putCharSequence(ARG_TITLE, title);
			return this;
		}

		public SimpleDialogBuilder setMessage(String message) {
			mArgs.putCharSequence(ARG_MESSAGE, message);
			return this;
		}

		public SimpleDialogBuilder setPositiveButtonText(int textResId) {
			return setPositiveButtonText(mContext.getString(textResId));
		}

		public SimpleDialogBuilder setPositiveButtonText(String text) {
			mArgs.putCharSequence(ARG_POSITIVE, text);
			return this;
		}

		public SimpleDialogBuilder setNegativeButtonText(int textResId) {
			return setNegativeButtonText(mContext.getString(textResId));
		}

		public SimpleDialogBuilder setNegativeButtonText(String text) {
			mArgs.putCharSequence(ARG_NEGATIVE, text);
			return this;
		}

		public SimpleDialogBuilder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public SimpleDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
			mArgs.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
			return this;
		}

		public SimpleDialogBuilder setTag(String tag) {
			mTag = tag;
			return this;
		}

		public SimpleDialogBuilder setRequestCode(int requestCode) {
			mArgs.putInt(ARG_REQUEST_CODE, requestCode);
			return this;
		}

		/** Shows a new dialog built from the settings so far. */
		public DialogFragment show() {
			mDialogFragment = new SdlSimpleDialogFragment();
			mDialogFragment.setArguments(mArgs);
			mDialogFragment.setCancelable(mCancelable);
			mDialogFragment.show(mFragmentManager, mTag);
			return mDialogFragment;
		}

		/** The dialog that show() made, or null before. */
		public DialogFragment getDialogFragment() {
			return mDialogFragment;
		}
	}
}
