/*
 * Checks the two search paths in the contacts page: the inline box that filters existing contacts
 * by name, and the user search screen whose hits can be added to a chosen group. The add test
 * first takes Dave out of Alice's groups on the host, so he shows up as a non-contact with an add
 * button. It then follows add, GroupSelectList and confirm, and verifies both the host group and
 * the group headers' online/total counts.
 */
package com.dallalix.truetouch.contact;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.controller.ContactSearchListUI;
import com.dallalix.truetouch.contactgroup.controller.GroupSelectList;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Searching: the user's contacts by name, and the platform's users, one of whom becomes a contact. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchJobTest {

	@Before
	public void freshStart() {
		// Each test relies on the host's starting groups, which the add test changes.
		Screens.reset();
	}

	@Test
	public void searchedUserJoinsTheChosenGroup() {
		HostState.Account alice = MtHost.state().account("alice");
		// With Dave out of g-alice-2 he is no longer Alice's contact, so the user search offers
		// him with an add button.
		MtHost.state().group(alice, "g-alice-2").members.remove("dave");
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact);
		View contacts = main.getWindow().getDecorView();
		// Group headers read name, newline, online count/total; waiting here ensures the contacts
		// are loaded before searching.
		Screens.until("Colleagues 2/2", () -> Screens.texts(contacts).contains("Colleagues\n2/2"));
		Screens.click(main, R.id.titleBtnRightImage);
		ContactSearchListUI search = Screens.next(main, ContactSearchListUI.class);
		View root = search.getWindow().getDecorView();
		Screens.type(search, R.id.search_edit, "dav");
		Screens.click(search, R.id.search_btn);
		Screens.until("Dave found", () -> Screens.withText(root, "Dave") != null);
		View row = Screens.withText(root, "Dave");
		// Climbs from Dave's name view up to the ancestor that holds the add button, that is his
		// result row.
		while (row.findViewById(R.id.add_img) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.add_img).performClick();
		GroupSelectList groups = Screens.next(search, GroupSelectList.class);
		View groupsRoot = groups.getWindow().getDecorView();
		// The default group is offered next to the user's own groups.
		Screens.until("the groups", () -> Screens.withText(groupsRoot, "Colleagues") != null
				&& Screens.withText(groupsRoot, "My contacts") != null);
		Screens.clickRow(Screens.withText(groupsRoot, "My contacts"), false);
		Screens.click(groups, R.id.titleBtnRightImage);
		Screens.until("the contact added", groups::isFinishing);
		// Group sn "1" is the default group shown as "My contacts".
		assertTrue(MtHost.state().group(alice, "1").members.contains("dave"));
		// Dave is offline, so My contacts shows 0 of 1, and Colleagues is untouched.
		Screens.until("My contacts 0/1", () -> Screens.texts(contacts).contains("My contacts\n0/1")
				&& Screens.texts(contacts).contains("Colleagues\n2/2"));
	}

	@Test
	public void searchBoxFindsTheContactsByName() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_contact);
		View root = main.getWindow().getDecorView();
		Screens.until("Colleagues 2/2", () -> Screens.texts(root).contains("Colleagues\n2/2"));
		Screens.click(main, R.id.search_bg_btn);
		View found = main.findViewById(R.id.contactSearchLayout);
		// Typing before the box is shown and enabled would not reach the filter.
		Screens.until("the search box", () -> found.isShown() && main.findViewById(R.id.search_edit).isEnabled());
		// A name that no contact has: the search says so; one letter less finds Carol, and no longer says so.
		String none = main.getString(R.string.no_result);
		Screens.type(main, R.id.search_edit, "carx");
		// "carx" matches no contact, so the no_result text appears; dropping the x then matches
		// Carol.
		Screens.until("no results", () -> Screens.withText(found, none) != null);
		Screens.type(main, R.id.search_edit, "car");
		Screens.until("Carol found", () -> Screens.withText(found, "Carol") != null);
		// Bob stays out because the filter matches names, and the no-result text is gone once
		// there is a hit.
		assertNull(Screens.withText(found, "Bob"));
		assertNull(Screens.withText(found, none));
	}
}
