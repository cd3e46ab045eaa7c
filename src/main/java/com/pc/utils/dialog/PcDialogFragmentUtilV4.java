/*
 * Builds dialog fragments in code and shows them with the caller's transaction and tag. Each
 * static method builds a nested fragment or a com.pc.app.dialog.v4 fragment, hands it its
 * arguments, calls show and returns it. Each nested fragment keeps its settings in fields and
 * builds its Dialog in onCreateDialog from views made here. It uses row for text lines and
 * bottomDialog for a title-less window pinned to the screen bottom, and the bottom-anchored
 * fragments size their window again in onResume through PcDialogUtil. The titleResId and
 * messageResId fields are set after construction and before show, because onCreateDialog reads
 * them only when the dialog is built.
 */
package com.pc.utils.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.app.dialog.OnOkListener;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.dialog.v4.BottomPopupDialogFragmentTip;
import com.pc.app.dialog.v4.ConfirmDialogFragment;
import com.pc.app.dialog.v4.PcDialogFragmentV4;
import com.pc.app.dialog.v4.PromptDialogFragmentV4;

/**
 * Makes and shows the app's dialog fragments; each method commits the given transaction and
 * returns the dialog fragment, which the caller usually keeps with PcActivity.setDialogFragment.
 */
public class PcDialogFragmentUtilV4 {

	private PcDialogFragmentUtilV4() {
	}

	/**
	 * A menu rising from the bottom: the texts of the string array, the item i calling
	 * listeners[i] (which closes the dialog when it should), under an optional title.
	 */
	public static DialogFragment bottomPopupDialog(FragmentTransaction ft, String tag,
			View.OnClickListener[] listeners, DialogInterface.OnCancelListener cancelListener,
			int arrayResId, PcEmDialogType[] types, String title) {
		// Same menu, closed by a touch outside.
		return bottomPopupDialog(ft, tag, listeners, true, cancelListener, arrayResId, types, title);
	}

	public static DialogFragment bottomPopupDialog(FragmentTransaction ft, String tag,
			View.OnClickListener[] listeners, DialogInterface.OnCancelListener cancelListener,
			int arrayResId, PcEmDialogType[] types, int titleResId) {
		// Null items makes the menu read the string array; the empty subTitle is skipped in
		// onCreateDialog, and the null title gives way to titleResId.
		BottomMenuDialogFragment df = new BottomMenuDialogFragment(listeners, true, cancelListener,
				arrayResId, null, types, null, "");
		// Set before show so it is in place when onCreateDialog later resolves the title.
		df.titleResId = titleResId;
		df.show(ft, tag);
		return df;
	}

	public static DialogFragment bottomPopupDialog(FragmentTransaction ft, String tag,
			View.OnClickListener[] listeners, boolean touchOutsideCanceled,
			DialogInterface.OnCancelListener cancelListener, int arrayResId, PcEmDialogType[] types,
			String title) {
		// Uses the string array, with no second title line.
		BottomMenuDialogFragment df = new BottomMenuDialogFragment(listeners, touchOutsideCanceled,
				cancelListener, arrayResId, null, types, title, "");
		df.show(ft, tag);
		return df;
	}

	/**
	 * Like bottomPopupDialog, with a second title line; items, when given, are shown in place of
	 * the string array.
	 */
	public static DialogFragment bottomPopupDialogExtras(FragmentTransaction ft, String tag,
			View.OnClickListener[] listeners, DialogInterface.OnCancelListener cancelListener,
			int arrayResId, String[] items, PcEmDialogType[] types, String title, String subTitle) {
		// When items is non-null it replaces the string array and arrayResId is not read.
		BottomMenuDialogFragment df = new BottomMenuDialogFragment(listeners, true, cancelListener,
				arrayResId, items, types, title, subTitle);
		df.show(ft, tag);
		return df;
	}

	/** BottomPopupDialogFragmentTip with titles from string resources (0 for none). */
	public static DialogFragment bottomPopupDialogTip(FragmentTransaction ft, String tag,
			View.OnClickListener listener, boolean touchOutsideCanceled,
			DialogInterface.OnCancelListener cancelListener, int largeTitleResId, int smallTitleResId) {
		BottomPopupDialogFragmentTip df = new BottomPopupDialogFragmentTip(listener,
				touchOutsideCanceled, cancelListener, largeTitleResId, smallTitleResId);
		df.show(ft, tag);
		return df;
	}

	/** ConfirmDialogFragment; null texts keep the layout's own. */
	public static DialogFragment bottomPopupConfirmDialogFragment(FragmentTransaction ft, String tag,
			String noticeText, String okText, String cancelText, OnOkListener listener) {
		ConfirmDialogFragment df = new ConfirmDialogFragment(noticeText, okText, cancelText, listener);
		df.show(ft, tag);
		return df;
	}

	/**
	 * A text field under a title, rising from the bottom. OK hands the dialog and the text to the
	 * listener, which closes the dialog when the text will do; cancel closes it.
	 */
	public static DialogFragment bottomPopupInputDialogFragment(String title, FragmentTransaction ft,
			String tag, OnOkListener listener, String text, String hint, int maxLength,
			int inputType, boolean touchOutsideCanceled) {
		InputDialogFragment df = new InputDialogFragment(title, listener, text, hint, maxLength,
				inputType, touchOutsideCanceled);
		df.show(ft, tag);
		return df;
	}

	/**
	 * A progress dialog with the message.
	 *
	 * @param cancelable closed by back (and then cancelListener is told)
	 * @param indeterminate a spinner instead of a bar
	 */
	public static DialogFragment progressInfoDialog(FragmentTransaction ft, String tag,
			boolean cancelable, boolean indeterminate, String message, boolean touchOutsideCanceled,
			DialogInterface.OnCancelListener cancelListener) {
		// No message resource here; the message string is shown as given.
		ProgressDialogFragment df = new ProgressDialogFragment(indeterminate, message,
				touchOutsideCanceled);
		// With cancelable false, neither back nor a touch outside closes the dialog.
		df.setCancelable(cancelable);
		df.setOnCancelListener(cancelListener);
		df.show(ft, tag);
		return df;
	}

	public static DialogFragment progressInfoDialog(FragmentTransaction ft, String tag,
			boolean cancelable, boolean indeterminate, String message) {
		// Not closed by a touch outside, and no cancel listener.
		return progressInfoDialog(ft, tag, cancelable, indeterminate, message, false, null);
	}

	public static DialogFragment progressInfoDialog(FragmentTransaction ft, String tag,
			boolean cancelable, boolean indeterminate, int messageResId) {
		// The null message is replaced in onCreateDialog by messageResId, set next; this overload
		// sets no cancel listener.
		ProgressDialogFragment df = new ProgressDialogFragment(indeterminate, null, false);
		df.messageResId = messageResId;
		df.setCancelable(cancelable);
		df.show(ft, tag);
		return df;
	}

	/** A loading spinner like PcDialogUtil.loadDialog's, closed by back only. */
	public static DialogFragment loadDialog(FragmentTransaction ft, String tag, String message) {
		// Cancelable but not closed by a touch outside, so only back closes the spinner.
		return progressInfoDialog(ft, tag, true, true, message, false, null);
	}

	/** A prompt that stays until touched outside or closed by back. */
	public static DialogFragment promptDialog(FragmentTransaction ft, String tag, String message) {
		PromptDialogFragmentV4 df = new PromptDialogFragmentV4(message, 0, null);
		df.show(ft, tag);
		return df;
	}

	/**
	 * Builds a plain Dialog with a transparent window background, so only the content's own
	 * colours show, then has PcDialogUtil pin it to the bottom across the full width.
	 * requestWindowFeature has to come before setContentView, since Android rejects feature
	 * requests once content is set.
	 */
	private static Dialog bottomDialog(Context context, View content, boolean touchOutsideCanceled) {
		Dialog d = new Dialog(context);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(content);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		d.setCanceledOnTouchOutside(touchOutsideCanceled);
		PcDialogUtil.setAttributes4PupfromBottom(context, d);
		return d;
	}

	private static TextView row(Context context, CharSequence text, int textColor, float textSizeSp) {
		TextView tv = new TextView(context);
		// Converts 14 dp to pixels by the screen density, truncating: at density 3.0 this gives 42
		// px on every side.
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(textColor);
		tv.setTextSize(textSizeSp);
		tv.setText(text);
		return tv;
	}

	/**
	 * A vertical menu on a light-grey background. Its white rows are spaced so the grey shows
	 * through as 1 px divider lines and as a wider gap above a cancel row.
	 */
	public static class BottomMenuDialogFragment extends PcDialogFragmentV4 {
		private final View.OnClickListener[] listeners;
		private final boolean touchOutsideCanceled;
		private final int arrayResId;
		private final String[] items;
		private final PcEmDialogType[] types;
		private final String title;
		private final String subTitle;
		/**
		 * When non-zero it replaces title; it is package-visible so the factory methods can set it
		 * after construction.
		 */
		int titleResId;

		/**
		 * Fragment re-creation needs a public no-argument constructor. A menu made this way has an
		 * empty items array, no title and no listeners, so it shows no rows.
		 */
		public BottomMenuDialogFragment() {
			this(null, true, null, 0, new String[0], null, null, null);
		}

		BottomMenuDialogFragment(View.OnClickListener[] listeners, boolean touchOutsideCanceled,
				DialogInterface.OnCancelListener cancelListener, int arrayResId, String[] items,
				PcEmDialogType[] types, String title, String subTitle) {
			this.listeners = listeners;
			this.touchOutsideCanceled = touchOutsideCanceled;
			this.arrayResId = arrayResId;
			this.items = items;
			this.types = types;
			this.title = title;
			this.subTitle = subTitle;
			setOnCancelListener(cancelListener);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Context context = getActivity();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(0xFFF2F2F2);
			// A title resource wins over the title string; an empty or null result adds no title
			// row.
			String t = titleResId != 0 ? getString(titleResId) : title;
			if (t != null && t.length() > 0) {
				layout.addView(row(context, t, Color.DKGRAY, 16));
			}
			if (subTitle != null && subTitle.length() > 0) {
				layout.addView(row(context, subTitle, Color.GRAY, 14));
			}
			// When items is null, arrayResId has to name a string array, or getStringArray throws.
			String[] texts = items != null ? items : getResources().getStringArray(arrayResId);
			for (int i = 0; i < texts.length; i++) {
				// A types array shorter than the items leaves the rest normal: with three items
				// and types {red}, item 0 is red and items 1 and 2 are black.
				PcEmDialogType type = types != null && i < types.length ? types[i] : PcEmDialogType.normal;
				TextView item = row(context, texts[i], type == PcEmDialogType.red ? Color.RED : Color.BLACK, 18);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// A cancel row gets half the row padding as its top margin (42 / 2 = 21 px at
				// density 3.0), setting it apart from the rows above; every other row gets 1 px.
				lp.topMargin = type == PcEmDialogType.cancel ? item.getPaddingTop() / 2 : 1;
				item.setBackgroundColor(Color.WHITE);
				// Rows past the end of listeners get no click handler, and tapping them does
				// nothing.
				if (listeners != null && i < listeners.length) {
					item.setOnClickListener(listeners[i]);
				}
				layout.addView(item, lp);
			}
			return bottomDialog(context, layout, touchOutsideCanceled);
		}

		@Override
		public void onResume() {
			// Sets the window to the full screen width and bottom gravity again once the fragment
			// resumes.
			super.onResume();
			PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(), getDialog());
		}
	}

	public static class InputDialogFragment extends PcDialogFragmentV4 {
		private final String title;
		private final OnOkListener listener;
		private final String text;
		private final String hint;
		private final int maxLength;
		private final int inputType;
		private final boolean touchOutsideCanceled;

		/**
		 * Made with no listener, so OK does nothing, while cancel still closes the dialog.
		 */
		public InputDialogFragment() {
			this(null, null, null, null, 0, InputType.TYPE_CLASS_TEXT, true);
		}

		InputDialogFragment(String title, OnOkListener listener, String text, String hint,
				int maxLength, int inputType, boolean touchOutsideCanceled) {
			this.title = title;
			this.listener = listener;
			this.text = text;
			this.hint = hint;
			this.maxLength = maxLength;
			this.inputType = inputType;
			this.touchOutsideCanceled = touchOutsideCanceled;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Context context = getActivity();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			if (title != null && title.length() > 0) {
				layout.addView(row(context, title, Color.DKGRAY, 16));
			}
			final EditText edit = new EditText(context);
			edit.setInputType(inputType);
			edit.setHint(hint);
			// A maxLength of zero or less leaves the length unlimited.
			if (maxLength > 0) {
				edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			}
			if (text != null) {
				edit.setText(text);
				// Puts the caret after the preset text.
				edit.setSelection(edit.getText().length());
			}
			layout.addView(edit);

			LinearLayout buttons = new LinearLayout(context);
			// Zero width with weight 1 splits the button row evenly; both buttons share this one
			// params object.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			TextView cancel = row(context, context.getString(android.R.string.cancel), Color.GRAY, 18);
			TextView ok = row(context, context.getString(android.R.string.ok), Color.BLACK, 18);
			buttons.addView(cancel, lp);
			buttons.addView(ok, lp);
			layout.addView(buttons);

			// The dialog is made before the click listeners are attached and is final so they can
			// reach it.
			final Dialog d = bottomDialog(context, layout, touchOutsideCanceled);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// cancel, unlike dismiss, also fires the dialog's OnCancelListener.
					d.cancel();
				}
			});
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK never closes the dialog itself; the listener receives the dialog and
					// decides.
					if (listener != null) {
						listener.onOkClick(d, edit.getText().toString());
					}
				}
			});
			return d;
		}

		@Override
		public void onResume() {
			super.onResume();
			PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(), getDialog());
		}
	}

	/**
	 * A ProgressDialog built on demand from the stored settings.
	 */
	public static class ProgressDialogFragment extends PcDialogFragmentV4 {
		private final boolean indeterminate;
		private final String message;
		private final boolean touchOutsideCanceled;
		/**
		 * Set by the factory method before show; when non-zero it replaces message.
		 */
		int messageResId;

		/**
		 * Re-created fragments show a spinner with no message and can be closed by a touch
		 * outside.
		 */
		public ProgressDialogFragment() {
			this(true, null, true);
		}

		ProgressDialogFragment(boolean indeterminate, String message, boolean touchOutsideCanceled) {
			this.indeterminate = indeterminate;
			this.message = message;
			this.touchOutsideCanceled = touchOutsideCanceled;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			ProgressDialog d = new ProgressDialog(getActivity());
			d.setIndeterminate(indeterminate);
			// The resource wins whenever it is non-zero.
			d.setMessage(messageResId != 0 ? getString(messageResId) : message);
			d.setCanceledOnTouchOutside(touchOutsideCanceled);
			return d;
		}
	}
}
