package com.pc.ui.view;

import android.view.View;

/**
 * Single tap, double tap and long press of one view, told apart by a gesture detector.
 */
public interface ISimpleClickListener {
	public void onClick(View v);

	public void onDoubleClick(View v);

	public void onLongPress(View v);
}
