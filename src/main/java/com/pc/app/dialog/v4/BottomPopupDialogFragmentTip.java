/*
 * A support-library DialogFragment that shows a BottomPopupDialogTip. It takes its titles either
 * as strings or as string resource ids. Ids are turned into strings in onCreateDialog, where
 * getString can reach the attached activity's resources, and the result is written back into the
 * title fields. Each onResume reapplies the bottom-popup window parameters through PcDialogUtil.
 */
package com.pc.app.dialog.v4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pc.app.dialog.BottomPopupDialogTip;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogUtil;
import com.privatecustom.publiclibs.R;

public class BottomPopupDialogFragmentTip extends PcDialogFragmentV4 {

	private View.OnClickListener listener;
	/**
	 * 是否能在空白处被取消
	 */
	private boolean touchOutsideCanceled;

	private String largeTitle;
	private String smallTitle;

	private int largeTitleResId;
	private int smallTitleResId;

	/**
	 * Delegates to the id constructor with both ids at 0 and a null listener, so both titles stay
	 * null. The tip then shows only the spacer and the OK row.
	 */
	public BottomPopupDialogFragmentTip() {
		this(null, true, null, 0, 0);
	}

	/**
	 * The id fields stay 0 in this form, so onCreateDialog never looks up a resource.
	 */
	public BottomPopupDialogFragmentTip(View.OnClickListener lisener,
			boolean touchOutsideCanceled, DialogInterface.OnCancelListener onCancelListener,
			String largeTitle, String smallTitle) {
		this.largeTitle = largeTitle;
		this.smallTitle = smallTitle;

		this.touchOutsideCanceled = touchOutsideCanceled;
		this.listener = lisener;
		setOnCancelListener(onCancelListener);
		setStyle(STYLE_NORMAL, R.style.Bottom_Dialog_Theme);
	}

	public BottomPopupDialogFragmentTip(View.OnClickListener lisener,
			boolean touchOutsideCanceled, DialogInterface.OnCancelListener onCancelListener,
			int largeTitleResId, int smallTitleResId) {
		this.largeTitleResId = largeTitleResId;
		this.smallTitleResId = smallTitleResId;

		this.touchOutsideCanceled = touchOutsideCanceled;
		this.listener = lisener;
		setOnCancelListener(onCancelListener);
		setStyle(STYLE_NORMAL, R.style.Bottom_Dialog_Theme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		try {
			// A non-empty string title takes priority over its id, and an id of 0 means no title.
			// If getString throws, for example because the fragment is detached or the id is
			// missing, the title becomes "".
			if (StringUtils.isNull(largeTitle) && largeTitleResId != 0) {
				largeTitle = getString(largeTitleResId);
			}
		} catch (Exception e) {
			largeTitle = "";
		}
		try {
			if (StringUtils.isNull(smallTitle) && smallTitleResId != 0) {
				smallTitle = getString(smallTitleResId);
			}
		} catch (Exception e) {
			smallTitle = "";
		}

		// The outside-touch flag goes both to the dialog's constructor and to
		// setCanceledOnTouchOutside below, so it holds from the moment the dialog is returned.
		Dialog d = new BottomPopupDialogTip(getActivity(), listener, largeTitle,
				smallTitle, touchOutsideCanceled);
		if (d != null) {
			d.setCanceledOnTouchOutside(touchOutsideCanceled);
		}
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the window parameters are reapplied each time the fragment
		// returns to the foreground.
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity(),
				getDialog());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}
}
