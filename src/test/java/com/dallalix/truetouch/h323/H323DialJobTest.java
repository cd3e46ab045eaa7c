/*
 * Checks calls placed from the H.323 dial page. A typed number is called, the call screen opens,
 * the call connects and ends, and the call then appears in the call history as a connected video
 * call. An input holding a dot that is not a whole address is refused with a toast, and no call is
 * placed. The show helper opens a sliding-menu page and waits until it is in front; the other
 * H.323 tests use it as well.
 */
package com.dallalix.truetouch.h323;

import android.view.View;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainDialH323;
import com.dallalix.truetouch.main.controller.MainHistoryMessageH323;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A number dialled on the dial page is called, and the call is in the call history. */
@RunWith(RobolectricTestRunner.class)
public class H323DialJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void aDialledNumberIsCalledAndGoesIntoTheHistory() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		show(main, R.id.sliding_menu_dial_h323, MainDialH323.class);
		Screens.type(main, R.id.edit, "0512002");
		Screens.click(main, R.id.callBtn);
		VConfVideoUI call = Screens.next(main, VConfVideoUI.class);
		// Connected here means that a call link state exists; hanging up clears it back to null.
		Screens.until("the call to connect", () -> VConferenceManager.currTMtCallLinkSate != null);
		Screens.click(call, R.id.vconfui_hangup_btn);
		Screens.until("the call to end", () -> VConferenceManager.currTMtCallLinkSate == null);

		show(main, R.id.sliding_menu_history_h323, MainHistoryMessageH323.class);
		View root = main.getWindow().getDecorView();
		// The history row is looked up by the name Bob rather than by the number 0512002 that was
		// dialled.
		Screens.until("the call in the history", () -> Screens.withText(root, "Bob") != null);
		// The expected text is the video-call label, a space, then the duration string formatted
		// with an empty argument in place of the call's length.
		String connected = main.getString(R.string.vconfui_video_call) + " " + main.getString(R.string.vconf_duration, "");
		// The page's texts also serve as the failure message, so a failed check shows what the
		// history did hold.
		assertTrue(Screens.texts(root), Screens.texts(root).contains(connected));
	}

	/** Opens the page of the menu entry, once it is in front. */
	static void show(MainUI main, int entry, Class<?> page) {
		Screens.click(main, entry);
		// Callers go on to type into or click the page, so this returns only once the menu's
		// content is of the given class and resumed; the class's simple name labels the wait.
		Screens.until(page.getSimpleName(), () -> page.isInstance(SlidingMenuManager.currContentView())
				&& SlidingMenuManager.currContentView().isResumed());
	}

	/** Input with a dot must be an IP address: "10.1" is refused with a hint and nothing is called. */
	@Test
	public void aMalformedIpIsNotDialled() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		show(main, R.id.sliding_menu_dial_h323, MainDialH323.class);
		Screens.type(main, R.id.edit, "10.1");
		Screens.click(main, R.id.callBtn);
		// The test waits for any toast to appear, then requires that its text be the invalid-IP
		// hint.
		Screens.until("a hint", () -> ShadowToast.getLatestToast() != null);
		assertEquals(main.getString(R.string.dial_invilid_ip), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// No started activity means that the call screen never opened, and a null link state means
		// that no call was placed.
		assertNull(shadowOf(main).peekNextStartedActivity());
		assertNull(VConferenceManager.currTMtCallLinkSate);
	}
}
