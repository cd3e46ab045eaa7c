/*
 * A confirmation DialogFragment with a notice text and OK and cancel buttons. Its view comes
 * either from a caller-supplied layout or from a built-in portrait or landscape layout.
 * onCreateDialog places the window with PcDialogUtil and makes it resize for the keyboard.
 * onCreateView chooses the layout, onViewCreated fills in the texts and wires the buttons, and
 * onResume reapplies the window size. Any text left null or empty keeps the label defined in the
 * layout.
 */
package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pc.app.dialog.OnOkListener;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogUtil;
import com.pc.utils.ime.ImeUtil;
import com.privatecustom.publiclibs.R;

public class ConfirmDialogFragment extends PcDialogFragmentV4 {

	private int viewResourceId;
	private String noticeText;
	private String okText, cancelText;
	private OnOkListener mOnOkListener;
	private OnOkListener mOnCancelListener = null;
	private boolean touchOutsideCanceled = true;

	public ConfirmDialogFragment() {
		this(null, null);
	}

	/**
	 * A layout id of 0 makes onCreateView choose a built-in layout.
	 */
	public ConfirmDialogFragment(String noticeText, OnOkListener listener) {
		this(0, noticeText, null, null, listener);
	}

	public ConfirmDialogFragment(String noticeText, String okText,
			String cancelText, OnOkListener listener) {
		this(0, noticeText, okText, cancelText, listener);
	}

	public ConfirmDialogFragment(int viewResouce, String noticeText,
			String okText, String cancelText, OnOkListener listener) {
		this.noticeText = noticeText;
		this.okText = okText;
		this.cancelText = cancelText;
		viewResourceId = viewResouce;
		mOnOkListener = listener;
		setStyle(STYLE_NORMAL, R.style.My_Dialog_Theme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		if (d != null) {
			PcDialogUtil.setAttributes4PupfromBottom(getActivity(), d);
		}
		// ADJUST_RESIZE shrinks the window when the soft keyboard appears instead of letting the
		// keyboard cover it.
		d.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		d.setCanceledOnTouchOutside(touchOutsideCanceled);
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A nonzero viewResourceId wins. Otherwise the landscape layout is used in landscape
		// orientation and the portrait layout in all other cases. A custom layout must contain the
		// ids cancel, ok and notice_text, because onViewCreated casts them and calls methods on
		// them.
		return viewResourceId != 0 ? inflater.inflate(viewResourceId,
				container, false)
				: TerminalUtils.isOrientationLandscape(getActivity()) ? inflater
						.inflate(
								R.layout.alert_dialog_comfirm_view_landscape,
								container, false) : inflater.inflate(
						R.layout.alert_dialog_confirm_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView cancelView = (TextView) view.findViewById(R.id.cancel);
		TextView doneView = (TextView) view.findViewById(R.id.ok);
		TextView noticeView = (TextView) view.findViewById(R.id.notice_text);

		// TextUtils.isEmpty treats null and "" alike; either one leaves the layout's own text in
		// place.
		if (!TextUtils.isEmpty(noticeText)) {
			noticeView.setText(noticeText);
		}

		if (!TextUtils.isEmpty(okText)) {
			doneView.setText(okText);
		}

		if (!TextUtils.isEmpty(cancelText)) {
			cancelView.setText(cancelText);
		}

		doneView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// With a listener, OK passes the dialog and a null text and does not dismiss, so
				// the listener decides. Without a listener, OK only hides the keyboard and the
				// dialog stays open.
				if (mOnOkListener != null) {
					mOnOkListener.onOkClick(getDialog(), null);
				} else {
					if (getDialog() != null)
						ImeUtil.hideIme(getDialog().getCurrentFocus());
				}
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// With no cancel listener, cancel hides the keyboard and then dismisses with state
				// loss allowed, so it still works after onSaveInstanceState.
				if (mOnCancelListener != null) {
					mOnCancelListener.onOkClick(getDialog(), null);
				} else {
					if (getDialog() != null)
						ImeUtil.hideIme(getDialog().getCurrentFocus());
					dismissAllowingStateLoss();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the bottom-popup window size each time the fragment resumes.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(),
				getDialog());
	}

}
