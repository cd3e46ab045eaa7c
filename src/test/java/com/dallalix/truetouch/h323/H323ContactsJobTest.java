/*
 * Takes one local H.323 contact through its life: it is added on the add screen, renamed on the
 * edit screen and deleted from the contacts list. After each step the test waits for the list on
 * the main screen to show the change. After the edit and after the delete it also reads the stored
 * contact through ContactH323Dao by its number, 0512002.
 */
package com.dallalix.truetouch.h323;

import android.view.View;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.controller.ContactAddH323UI;
import com.dallalix.truetouch.contact.controller.ContactDetailsH323UI;
import com.dallalix.truetouch.contact.controller.ContactEditH323UI;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainContactsH323;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A local H.323 contact added, edited and deleted, as the contacts page shows it. */
@RunWith(RobolectricTestRunner.class)
public class H323ContactsJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void aLocalContactIsAddedEditedAndDeleted() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact_h323);
		// The contacts page must be both the current content and resumed before its title's right
		// button is pressed to open the add screen.
		Screens.until("the contacts page", () -> SlidingMenuManager.currContentView() instanceof MainContactsH323
				&& SlidingMenuManager.currContentView().isResumed());
		Screens.click(main, R.id.titleBtnRightImage);
		ContactAddH323UI add = Screens.next(main, ContactAddH323UI.class);
		Screens.type(add, R.id.nickname_et, "Bob desk");
		Screens.type(add, R.id.e164_et, "0512002");
		Screens.click(add, R.id.titleBtnRightImage);
		ContactDetailsH323UI details = Screens.next(add, ContactDetailsH323UI.class);
		// root is the main screen's window; the add, details and edit screens open over it, and
		// each list check searches it for the contact's name.
		View root = main.getWindow().getDecorView();
		Screens.until("the new contact in the list", () -> Screens.withText(root, "Bob desk") != null);

		Screens.click(details, R.id.titleBtnRightImage);
		// The details screen's title button opens a dialog whose Edit entry starts the edit
		// screen.
		Screens.clickText(Screens.dialog("Edit"), "Edit");
		ContactEditH323UI edit = Screens.next(details, ContactEditH323UI.class);
		Screens.type(edit, R.id.nickname_et, "Bob office");
		Screens.click(edit, R.id.titleBtnRightImage);
		// Saving finishes the edit screen at once, while the list may not yet show the new name,
		// hence the wait that follows.
		assertTrue(edit.isFinishing());
		Screens.until("the edited contact in the list", () -> Screens.withText(root, "Bob office") != null);
		// Only the nickname changed, so the stored row is still found under 0512002.
		assertEquals("0512002", new ContactH323Dao().queryByE164("0512002").getE164());

		// Clicking the row with the flag set brings up a dialog offering Delete, then a
		// confirmation answered with OK.
		Screens.clickRow(Screens.withText(root, "Bob office"), true);
		Screens.clickText(Screens.dialog("Delete"), "Delete");
		Screens.clickText(Screens.dialog("OK"), "OK");
		Screens.until("the contact to leave the list", () -> Screens.withText(root, "Bob office") == null);
		// Once the name has left the list, no stored row is left under the number either.
		assertEquals(null, new ContactH323Dao().queryByE164("0512002"));
	}
}
