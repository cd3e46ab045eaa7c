/*
 * Logs in over H.323, adds a local contact on the add screen, then presses the call button on its
 * details screen and checks that the call connects to the number typed for the contact before it
 * hangs up.
 */
package com.dallalix.truetouch.h323;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.controller.ContactAddH323UI;
import com.dallalix.truetouch.contact.controller.ContactDetailsH323UI;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.controller.MainContactsH323;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A local H.323 contact is called from its details. */
@RunWith(RobolectricTestRunner.class)
public class H323ContactCallJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void theCallButtonOfAContactCallsItsNumber() {
		// The login and the page helper come from H323LoginJobTest and H323DialJobTest, so the
		// contact page opens exactly as in those tests.
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		H323DialJobTest.show(main, R.id.sliding_menu_contact_h323, MainContactsH323.class);
		Screens.click(main, R.id.titleBtnRightImage);
		ContactAddH323UI add = Screens.next(main, ContactAddH323UI.class);
		Screens.type(add, R.id.nickname_et, "Bob desk");
		Screens.type(add, R.id.e164_et, "0512002");
		Screens.click(add, R.id.titleBtnRightImage);
		// Saving the new contact with the title's right button opens its details screen, which
		// holds the call button.
		ContactDetailsH323UI details = Screens.next(add, ContactDetailsH323UI.class);

		Screens.click(details, R.id.callBtn);
		VConfVideoUI call = Screens.next(details, VConfVideoUI.class);
		// The peer number is read only once VConferenceManager reports the call as point-to-point.
		Screens.until("the call to connect", () -> VConferenceManager.isCSP2P());
		assertEquals("0512002", VConferenceManager.mCallPeerE164Num);
		Screens.click(call, R.id.vconfui_hangup_btn);
		// Hanging up counts as done when the call link state is back to null, the same end check
		// the dial test uses.
		Screens.until("the call to end", () -> VConferenceManager.currTMtCallLinkSate == null);
	}
}
