/*
 * Checks the contacts page after login against the host's groups: headers show online/total per
 * group and follow presence changes pushed on the host. Deleting a contact through its long-press
 * menu and confirm dialog removes it both from the header count and from the host group.
 */
package com.dallalix.truetouch.contact;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** The contacts after login: the user's groups and members from the IM server, with their presence. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

	@Before
	public void freshStart() {
		// The asserted counts assume the host's starting presence and groups.
		Screens.reset();
	}

	@Test
	public void groupsShowTheirMembersOnlineAndFollowPresence() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		// Colleagues: Bob online, Carol away; Friends: Dave offline.
		Screens.until("Colleagues 2/2 and Friends 0/1", () -> Screens.texts(root).contains("Colleagues\n2/2")
				&& Screens.texts(root).contains("Friends\n0/1"));
		// Presence changed on the host side must reach the list with no user action: Carol going
		// offline drops Colleagues from 2 online to 1.
		MtHost.state().setPresence("carol", "OFFLINE");
		Screens.until("Colleagues 1/2", () -> Screens.texts(root).contains("Colleagues\n1/2"));
		// The list shows as many rows as the screen holds: the first member of each group.
		Screens.until("the members", () -> Screens.expandAll(root) && Screens.withText(root, "Dave") != null
				&& Screens.withText(root, "Bob") != null);
	}

	@Test
	public void deletedContactLeavesTheGroup() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		// Rows exist only for expanded groups, so expandAll repeats until Bob's row is there.
		Screens.until("Bob in the contacts", () -> Screens.expandAll(root) && Screens.withText(root, "Bob") != null);
		Screens.clickRow(Screens.withText(root, "Bob"), true);
		// Entry 0 of the contact's long-press menu is delete, followed by a confirm dialog.
		String delete = main.getResources().getStringArray(R.array.LongClickGroupContactItems)[0];
		Screens.clickText(Screens.dialog(delete), delete);
		String ok = main.getResources().getStringArray(R.array.ok_and_cancel)[0];
		Screens.clickText(Screens.dialog(ok), ok);
		// Only Carol remains in Colleagues, and she is online, giving 1/1.
		Screens.until("Colleagues 1/1", () -> Screens.texts(root).contains("Colleagues\n1/1"));
		// g-alice-1 is the Colleagues group on the host.
		assertFalse(MtHost.state().group(MtHost.state().account("alice"), "g-alice-1").members.contains("bob"));
	}
}
