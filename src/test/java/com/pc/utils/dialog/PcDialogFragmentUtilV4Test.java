/*
 * Drives the two bottom dialogs of PcDialogFragmentUtilV4 inside a Robolectric FragmentActivity.
 * Each test builds a dialog fragment through a fresh transaction and flushes it with idle(). It
 * then finds views in the shown dialog, clicks them, and records in a list what each listener
 * received. The first test checks a menu whose items come from a string array, and whose back key
 * cancels the dialog and removes the fragment. The second test checks that OK reaches its
 * OnOkListener without closing the dialog, and that Cancel removes the fragment.
 */
package com.pc.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pc.app.dialog.OnOkListener;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.privatecustom.publiclibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PcDialogFragmentUtilV4Test {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity and fragment
	 * manager.
	 */
	private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

	/**
	 * The utility's transactions are only committed until executePendingTransactions runs them,
	 * and showing or removing the dialog is posted to the main looper. Without both steps,
	 * getDialog or the tag lookups would see the state from before the call.
	 */
	private void idle() {
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches the tree depth first and returns the first TextView whose whole text matches
	 * exactly, or null when there is none.
	 */
	private static TextView findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void bottomMenuItemsCallTheirListenersAndBackCancels() {
		final List<String> heard = new ArrayList<String>();
		View.OnClickListener ok = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				heard.add("ok");
			}
		};
		// The arrays pair up by index: items[0] goes with the ok listener and the normal type, and
		// items[1] goes with a null listener and the cancel type.
		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(
				activity.getSupportFragmentManager().beginTransaction(), "menu",
				new View.OnClickListener[] { ok, null }, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						heard.add("cancelled");
					}
				}, R.array.ok_and_cancel,
				new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel }, "Delete?");
		idle();
		String[] items = activity.getResources().getStringArray(R.array.ok_and_cancel);
		View content = df.getDialog().getWindow().getDecorView();
		assertTrue(findText(content, "Delete?") != null);
		// Clicking the first item must call only its own listener, so no cancel is recorded yet.
		findText(content, items[0]).performClick();
		assertEquals("[ok]", heard.toString());

		// The back key cancels the dialog, which reaches the OnCancelListener. After idle(), the
		// fragment must be gone from the manager.
		df.getDialog().onBackPressed();
		idle();
		assertEquals("[ok, cancelled]", heard.toString());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu"));
	}

	@Test
	public void confirmDialogHandsOkToItsListenerAndCancelClosesIt() {
		final List<Dialog> okDialogs = new ArrayList<Dialog>();
		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupConfirmDialogFragment(
				activity.getSupportFragmentManager().beginTransaction(), "ConfirmDialog", "Quit?",
				null, null, new OnOkListener() {
					@Override
					public void onOkClick(Dialog dialog, String text) {
						okDialogs.add(dialog);
					}
				});
		idle();
		// This dialog's content is the fragment's own view, so its parts are found by id and not
		// by text.
		View view = df.getView();
		assertEquals("Quit?", ((TextView) view.findViewById(R.id.notice_text)).getText().toString());
		view.findViewById(R.id.ok).performClick();
		assertEquals(1, okDialogs.size());
		// OK hands the dialog to the listener but leaves it showing, so closing it is up to the
		// listener.
		assertTrue(df.getDialog().isShowing());

		view.findViewById(R.id.cancel).performClick();
		idle();
		assertFalse(df.isAdded());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
	}
}
