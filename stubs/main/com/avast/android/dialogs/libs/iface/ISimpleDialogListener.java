/*
 * Stand-in for the listener of the styled-dialogs library (com.avast.android.dialogs.libs), which
 * no registry serves: members as the app calls them.
 */
package com.avast.android.dialogs.libs.iface;

import android.view.View;

/** Told by SdlSimpleDialogFragment which button was tapped, with the dialog's request code. */
public interface ISimpleDialogListener {

	void onPositiveButtonClicked(View v, int requestCode);

	void onNegativeButtonClicked(View v, int requestCode);

	void onNeutralButtonClicked(View v, int requestCode);
}
