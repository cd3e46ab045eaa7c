/*
 * Drives incoming H.323 calls from the simulated host: MtHost.state().callFrom makes bob call the
 * logged-in terminal, which brings up the ringing screen. One test answers, waits for the
 * connection, hangs up and finds a connected video call in the history. The other refuses and
 * finds the call listed as missed. Both read the history through the helper at the end.
 */
package com.dallalix.truetouch.h323;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.controller.MainHistoryMessageH323;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUIH323;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A number registered at the GK calls this terminal in H.323 mode. */
@RunWith(RobolectricTestRunner.class)
public class H323IncomingCallJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void anAnsweredCallIsConnectedEndedAndInTheHistory() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		MtHost.state().callFrom("bob", 1024);
		VConfAVResponseUIH323 ringing = Screens.next(main, VConfAVResponseUIH323.class);
		// The ringing screen must show bob's call as 0512002, the number that the dial tests call.
		assertTrue(Screens.texts(ringing.getWindow().getDecorView()).contains("0512002"));
		Screens.click(ringing, R.id.response_btn);
		VConfVideoUI call = Screens.next(ringing, VConfVideoUI.class);
		Screens.until("the call connected", () -> VConferenceManager.isCSP2P());
		Screens.click(call, R.id.vconfui_hangup_btn);
		// The call has ended once the link state is back to null, as in the dial test.
		Screens.until("the call ended", () -> VConferenceManager.currTMtCallLinkSate == null);

		// The label is built as in H323DialJobTest: video call, a space, and the duration string
		// with an empty argument.
		String connected = main.getString(R.string.vconfui_video_call) + " " + main.getString(R.string.vconf_duration, "");
		String history = history(main);
		assertTrue(history, history.contains(connected));
	}

	@Test
	public void aRejectedCallIsInTheHistoryAsMissed() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		MtHost.state().callFrom("bob", 1024);
		VConfAVResponseUIH323 ringing = Screens.next(main, VConfAVResponseUIH323.class);
		Screens.click(ringing, R.id.refuse_response_btn);
		// Refusing both closes the ringing screen and leaves no call link, with no call screen
		// opened in between.
		Screens.until("the call ended", () -> ringing.isFinishing() && VConferenceManager.currTMtCallLinkSate == null);

		// For a refused call the missed label takes the place of the duration.
		String missed = main.getString(R.string.vconfui_video_call) + " " + main.getString(R.string.vconfui_call_missed);
		String history = history(main);
		assertTrue(history, history.contains(missed));
	}

	/** The texts of the call history page, once it shows a call. */
	private static String history(MainUI main) {
		H323DialJobTest.show(main, R.id.sliding_menu_history_h323, MainHistoryMessageH323.class);
		View root = main.getWindow().getDecorView();
		// The texts are read only once bob's row shows, so the returned string includes the call.
		Screens.until("a call in the history", () -> Screens.withText(root, "Bob") != null);
		return Screens.texts(root);
	}
}
