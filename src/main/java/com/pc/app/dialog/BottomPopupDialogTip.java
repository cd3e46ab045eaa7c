/*
 * An AlertDialog that shows a tip panel at the bottom of the screen: up to two titles above a
 * single OK row whose clicks go to the caller's listener. The public constructor fixes the bottom
 * theme and stores the titles, listener and outside-touch flag. onCreate then builds the whole
 * view tree in code from those fields, so they must be set before the dialog is first shown. At
 * the end, onCreate replaces the window attributes and sizes the window to full width and content
 * height.
 */
package com.pc.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.privatecustom.publiclibs.R;

public class BottomPopupDialogTip extends AlertDialog {
	private View.OnClickListener mListener;

	private String largeTitle;
	private String smallTitle;
	
	private boolean touchOutsideCanceled = true;

	private BottomPopupDialogTip(Context context, int theme) {
		super(context, theme);
	}

	private BottomPopupDialogTip(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Fixes the bottom-dialog theme for the public constructor.
	 */
	private BottomPopupDialogTip(Context context) {
		this(context, R.style.Bottom_Dialog_Theme);
	}

	public BottomPopupDialogTip(Context context, View.OnClickListener listener,
			String largeTitle, String smallTitle, boolean touchOutsideCanceled) {
		this(context);
		this.largeTitle = largeTitle;
		this.smallTitle = smallTitle;
		mListener = listener;
		this.touchOutsideCanceled = touchOutsideCanceled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater lInflater = LayoutInflater.from(getContext());

		float spacingR = getContext().getResources().getDimension(
				R.dimen.alert_dialog_spacingRight);
		float topBlank = getContext().getResources().getDimension(
				R.dimen.alert_dialog_spacingTopBlank);
		// Each dimension is cast to int before use, so the top padding is truncated first and then
		// doubled; a blank of 7.5px gives (int)7.5 * 2 = 14.
		int padding = (int) spacingR;
		int paddingTop = (int) topBlank * 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout contentView = new LinearLayout(getContext());
		contentView.setLayoutParams(params);
		contentView.setPadding(padding, paddingTop, padding, 0);
		contentView.setGravity(Gravity.CENTER);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setBackgroundResource(R.drawable.alert_dialog_bg_bottom);

		// If both titles are empty, a spacer layout takes the title slot. Otherwise the two-title
		// layout is used, and each empty title is set to GONE so it takes no space.
		if (StringUtils.isNull(largeTitle) && StringUtils.isNull(smallTitle)) {
			View topBlankView = lInflater.inflate(
					R.layout.alert_dialog_menu_layout_topblank, null);
			// Index 0 keeps the title block above the OK row, which is appended afterwards.
			contentView.addView(topBlankView, 0);
		} else {
			LinearLayout linearLayout = (LinearLayout) lInflater.inflate(
					R.layout.alert_dialog_menu_layout_2titles, null);
			TextView largetx = (TextView) linearLayout
					.findViewById(R.id.large_title_testview);

			TextView smalltx = (TextView) linearLayout
					.findViewById(R.id.small_title_testview);

			if (StringUtils.isNull(largeTitle)) {
				largetx.setVisibility(View.GONE);
			} else {
				largetx.setText(largeTitle);
			}

			if (StringUtils.isNull(smallTitle)) {
				smalltx.setVisibility(View.GONE);
			} else {
				smalltx.setText(smallTitle);
			}

			// Inserted at 0 for the same reason as the spacer: it must sit above the OK row.
			contentView.addView(linearLayout, 0);
		}

		View convertView = lInflater.inflate(
				R.layout.alert_dialog_menu_cancel_list_layout, null);
		TextView itemTextView = (TextView) convertView
				.findViewById(R.id.popup_text);
		// The row always shows the "ok" string, and the listener may be null. Nothing here
		// dismisses the dialog on click, so any dismissal is left to the listener.
		itemTextView.setText(R.string.ok);
		itemTextView.setOnClickListener(mListener);
		contentView.addView(convertView);

		Window window = getWindow();
		// A new LayoutParams replaces the window's attributes wholesale, so the theme's window
		// params are overwritten. The y offset takes the second entry of TerminalUtils.terminalWH.
		WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
		int[] wh = TerminalUtils.terminalWH(getContext());
		windowParams.x = 0;
		windowParams.y = wh[1];
		window.setAttributes(windowParams);

		window.setBackgroundDrawableResource(R.drawable.alert_dialog_background);
		setCanceledOnTouchOutside(touchOutsideCanceled);
		setContentView(contentView);
		// The size is applied after setContentView, giving full width and only the content's
		// height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
