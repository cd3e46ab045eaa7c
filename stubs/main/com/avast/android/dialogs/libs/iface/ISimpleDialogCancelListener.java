/*
 * Stand-in for the cancel listener of the styled-dialogs library (com.avast.android.dialogs.libs),
 * which no registry serves: members as the app calls them.
 */
package com.avast.android.dialogs.libs.iface;

/** Told by SdlSimpleDialogFragment that the dialog was cancelled, with its request code. */
public interface ISimpleDialogCancelListener {

	void onCancelled(int requestCode);
}
